/*
 * Acts as the identity key for a record keyed by the single string m_strIdPlageHoraire, under the
 * bean id PLA_PLAGE_HORAIRE. Two instances are equal exactly when their ids are equal or both
 * null, and the hash is computed from that id alone. isValid() reports whether the id has been set
 * to a non-null value.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PlaPlageHoraireOID implements OID 
{
    private String m_strIdPlageHoraire;

    /**
     * Not part of equals, hashCode or copy(); it only reports what setNew last stored, and it is
     * false by default.
     */
    private boolean m_isNew = false;

    public void setIdPlageHoraire(String p_strIdPlageHoraire)
    {
        m_strIdPlageHoraire = p_strIdPlageHoraire;
    }


    public String getIdPlageHoraire()
    {
        return m_strIdPlageHoraire;
    }


    public String getBeanId()
    {
        return "PLA_PLAGE_HORAIRE";
    }


    public int hashCode()
    {
        return HashToolkit.hash(23, m_strIdPlageHoraire);
    }


    public boolean isValid()
    {
        if( m_strIdPlageHoraire == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        if( p_obj instanceof PlaPlageHoraireOID )
        {
            PlaPlageHoraireOID oid = (PlaPlageHoraireOID)p_obj;
            if( m_strIdPlageHoraire == null )
            {
                if( oid.getIdPlageHoraire() != m_strIdPlageHoraire )
                    return false;
            }
            else if( !m_strIdPlageHoraire.equals(oid.getIdPlageHoraire()) )
                return false;
            return true;
        }
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        // An id of 42 yields {m_strIdPlageHoraire=42}.
        sbfRetour.append("{").append("m_strIdPlageHoraire").append("=").append(m_strIdPlageHoraire).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        // A separate instance with the same id, so it equals this one but is not the same
        // reference.
        PlaPlageHoraireOID newOID = new PlaPlageHoraireOID();
        newOID.m_strIdPlageHoraire = m_strIdPlageHoraire;
        return newOID;
    }


    public boolean isNew()
    {
        return m_isNew;
    }


    public void setNew(boolean p_isNew)
    {
        m_isNew = p_isNew;
    }


}
