/*
 * Acts as the identity key for a record keyed by the single string m_strCodePays, under the bean
 * id PAYS. equals and hashCode read only that string, so instances with equal codes are
 * interchangeable. isValid() requires a non-null code, so an empty string still passes.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PaysOID implements OID 
{
    private String m_strCodePays;

    private boolean m_isNew = false;

    public void setCodePays(String p_strCodePays)
    {
        m_strCodePays = p_strCodePays;
    }


    public String getCodePays()
    {
        return m_strCodePays;
    }


    public String getBeanId()
    {
        return "PAYS";
    }


    public int hashCode()
    {
        return HashToolkit.hash(23, m_strCodePays);
    }


    public boolean isValid()
    {
        if( m_strCodePays == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        // A null argument, or any argument that is not a PaysOID, falls to Object.equals, which
        // compares references and so returns false.
        if( p_obj instanceof PaysOID )
        {
            PaysOID oid = (PaysOID)p_obj;
            if( m_strCodePays == null )
            {
                if( oid.getCodePays() != m_strCodePays )
                    return false;
            }
            else if( !m_strCodePays.equals(oid.getCodePays()) )
                return false;
            return true;
        }
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        // A code of FR gives {m_strCodePays=FR}; an unset code prints as null.
        sbfRetour.append("{").append("m_strCodePays").append("=").append(m_strCodePays).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        PaysOID newOID = new PaysOID();
        newOID.m_strCodePays = m_strCodePays;
        // The copy starts with m_isNew false whatever this instance holds.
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
