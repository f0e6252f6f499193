/*
 * Acts as the identity key for a record keyed by the single string m_strIdPoste, under the bean id
 * POSTE. equals and hashCode read only that id, and isValid() merely requires it to be non-null.
 * The m_isNew flag sits beside the id without affecting identity or being copied.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PosteOID implements OID 
{
    private String m_strIdPoste;

    private boolean m_isNew = false;

    public void setIdPoste(String p_strIdPoste)
    {
        m_strIdPoste = p_strIdPoste;
    }


    public String getIdPoste()
    {
        return m_strIdPoste;
    }


    public String getBeanId()
    {
        return "POSTE";
    }


    public int hashCode()
    {
        // Uses the same single field that equals compares, so equal instances get the same hash;
        // the m_isNew flag is ignored.
        return HashToolkit.hash(23, m_strIdPoste);
    }


    public boolean isValid()
    {
        if( m_strIdPoste == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        if( p_obj instanceof PosteOID )
        {
            PosteOID oid = (PosteOID)p_obj;
            if( m_strIdPoste == null )
            {
                if( oid.getIdPoste() != m_strIdPoste )
                    return false;
            }
            else if( !m_strIdPoste.equals(oid.getIdPoste()) )
                return false;
            return true;
        }
        // A null argument or an object of another class reaches Object.equals, which returns false
        // because the references differ.
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        sbfRetour.append("{").append("m_strIdPoste").append("=").append(m_strIdPoste).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        PosteOID newOID = new PosteOID();
        newOID.m_strIdPoste = m_strIdPoste;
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
