/*
 * Acts as the identity key for a record keyed by the single string m_strIdTypePlageHoraire, under
 * the bean id PLA_TYPE_PLAGE_HORAIRE. That id is the only input to equals, hashCode, isValid and
 * toString. The m_isNew flag is independent state that copy() resets to false.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PlaTypePlageHoraireOID implements OID 
{
    /**
     * The only key field; it stays null until setIdTypePlageHoraire is called, and while it is
     * null, isValid() returns false.
     */
    private String m_strIdTypePlageHoraire;

    private boolean m_isNew = false;

    public void setIdTypePlageHoraire(String p_strIdTypePlageHoraire)
    {
        m_strIdTypePlageHoraire = p_strIdTypePlageHoraire;
    }


    public String getIdTypePlageHoraire()
    {
        return m_strIdTypePlageHoraire;
    }


    public String getBeanId()
    {
        return "PLA_TYPE_PLAGE_HORAIRE";
    }


    public int hashCode()
    {
        return HashToolkit.hash(23, m_strIdTypePlageHoraire);
    }


    public boolean isValid()
    {
        if( m_strIdTypePlageHoraire == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        if( p_obj instanceof PlaTypePlageHoraireOID )
        {
            PlaTypePlageHoraireOID oid = (PlaTypePlageHoraireOID)p_obj;
            if( m_strIdTypePlageHoraire == null )
            {
                // Null matches null only; once this id is set, String.equals handles the case
                // where the other side is null.
                if( oid.getIdTypePlageHoraire() != m_strIdTypePlageHoraire )
                    return false;
            }
            else if( !m_strIdTypePlageHoraire.equals(oid.getIdTypePlageHoraire()) )
                return false;
            return true;
        }
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        sbfRetour.append("{").append("m_strIdTypePlageHoraire").append("=").append(m_strIdTypePlageHoraire).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        // A new instance holding the same id, so it equals this one, while later changes to either
        // id stay separate.
        PlaTypePlageHoraireOID newOID = new PlaTypePlageHoraireOID();
        newOID.m_strIdTypePlageHoraire = m_strIdTypePlageHoraire;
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
