/*
 * Acts as the identity key for a record keyed by the single string m_strIdTypeHoraire, under the
 * bean id PLA_TYPE_HORAIRE. equals, hashCode and toString read only that id. isValid() accepts any
 * non-null id, and copy() clones the id without the m_isNew flag.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PlaTypeHoraireOID implements OID 
{
    private String m_strIdTypeHoraire;

    private boolean m_isNew = false;

    public void setIdTypeHoraire(String p_strIdTypeHoraire)
    {
        m_strIdTypeHoraire = p_strIdTypeHoraire;
    }


    public String getIdTypeHoraire()
    {
        return m_strIdTypeHoraire;
    }


    public String getBeanId()
    {
        return "PLA_TYPE_HORAIRE";
    }


    public int hashCode()
    {
        return HashToolkit.hash(23, m_strIdTypeHoraire);
    }


    public boolean isValid()
    {
        if( m_strIdTypeHoraire == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        if( p_obj instanceof PlaTypeHoraireOID )
        {
            PlaTypeHoraireOID oid = (PlaTypeHoraireOID)p_obj;
            // The null branch uses a reference test, which is exact because one side is already
            // known to be null; a non-null id defers to String.equals, which returns false for a
            // null argument.
            if( m_strIdTypeHoraire == null )
            {
                if( oid.getIdTypeHoraire() != m_strIdTypeHoraire )
                    return false;
            }
            else if( !m_strIdTypeHoraire.equals(oid.getIdTypeHoraire()) )
                return false;
            return true;
        }
        // Arguments that are not a PlaTypeHoraireOID, null included, get Object.equals and so come
        // back false.
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        sbfRetour.append("{").append("m_strIdTypeHoraire").append("=").append(m_strIdTypeHoraire).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        PlaTypeHoraireOID newOID = new PlaTypeHoraireOID();
        newOID.m_strIdTypeHoraire = m_strIdTypeHoraire;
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
