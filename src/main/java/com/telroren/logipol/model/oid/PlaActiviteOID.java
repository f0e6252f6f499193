/*
 * Acts as the identity key for a record keyed by the single string m_strIdActivite, under the bean
 * id PLA_ACTIVITE. equals and hashCode depend only on that id, which keeps them consistent with
 * each other. copy() duplicates the id but leaves m_isNew at its default of false.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PlaActiviteOID implements OID 
{
    private String m_strIdActivite;

    private boolean m_isNew = false;

    public void setIdActivite(String p_strIdActivite)
    {
        m_strIdActivite = p_strIdActivite;
    }


    public String getIdActivite()
    {
        return m_strIdActivite;
    }


    public String getBeanId()
    {
        return "PLA_ACTIVITE";
    }


    public int hashCode()
    {
        // Because the hash comes from the id, changing the id of an instance already held in a
        // hash-based collection leaves it filed under the old hash.
        return HashToolkit.hash(23, m_strIdActivite);
    }


    public boolean isValid()
    {
        if( m_strIdActivite == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        if( p_obj instanceof PlaActiviteOID )
        {
            PlaActiviteOID oid = (PlaActiviteOID)p_obj;
            if( m_strIdActivite == null )
            {
                // Reached only when this id is null, so the reference test passes just when the
                // other id is null too.
                if( oid.getIdActivite() != m_strIdActivite )
                    return false;
            }
            else if( !m_strIdActivite.equals(oid.getIdActivite()) )
                return false;
            return true;
        }
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        sbfRetour.append("{").append("m_strIdActivite").append("=").append(m_strIdActivite).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        PlaActiviteOID newOID = new PlaActiviteOID();
        newOID.m_strIdActivite = m_strIdActivite;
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
