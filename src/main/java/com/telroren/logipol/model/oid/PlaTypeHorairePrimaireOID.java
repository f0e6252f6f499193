/*
 * Acts as the identity key for a record keyed by the single string m_strIdTypeHorairePrim, under
 * the bean id PLA_TYPE_HORAIRE_PRIMAIRE. equals and hashCode both depend on that id alone, so they
 * stay consistent. The m_isNew flag is separate, defaults to false and is not carried by copy().
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PlaTypeHorairePrimaireOID implements OID 
{
    private String m_strIdTypeHorairePrim;

    private boolean m_isNew = false;

    public void setIdTypeHorairePrim(String p_strIdTypeHorairePrim)
    {
        m_strIdTypeHorairePrim = p_strIdTypeHorairePrim;
    }


    public String getIdTypeHorairePrim()
    {
        return m_strIdTypeHorairePrim;
    }


    public String getBeanId()
    {
        return "PLA_TYPE_HORAIRE_PRIMAIRE";
    }


    public int hashCode()
    {
        // Passes only seed 23 and the id to HashToolkit.hash; m_isNew is left out, so toggling it
        // does not change the hash.
        return HashToolkit.hash(23, m_strIdTypeHorairePrim);
    }


    public boolean isValid()
    {
        // Only null fails; an empty id is still reported valid.
        if( m_strIdTypeHorairePrim == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        if( p_obj instanceof PlaTypeHorairePrimaireOID )
        {
            PlaTypeHorairePrimaireOID oid = (PlaTypeHorairePrimaireOID)p_obj;
            if( m_strIdTypeHorairePrim == null )
            {
                if( oid.getIdTypeHorairePrim() != m_strIdTypeHorairePrim )
                    return false;
            }
            else if( !m_strIdTypeHorairePrim.equals(oid.getIdTypeHorairePrim()) )
                return false;
            return true;
        }
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        // Gives {m_strIdTypeHorairePrim=null} before the id is set, and {m_strIdTypeHorairePrim=7}
        // for an id of 7.
        sbfRetour.append("{").append("m_strIdTypeHorairePrim").append("=").append(m_strIdTypeHorairePrim).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        PlaTypeHorairePrimaireOID newOID = new PlaTypeHorairePrimaireOID();
        newOID.m_strIdTypeHorairePrim = m_strIdTypeHorairePrim;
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
