/*
 * Acts as the identity key for a record keyed by the single string m_strIdPermisDeConduire, under
 * the bean id PERMIS_CONDUIRE. That string alone drives equals, hashCode, isValid and toString.
 * The m_isNew flag is kept beside it and is neither copied nor compared.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PermisConduireOID implements OID 
{
    private String m_strIdPermisDeConduire;

    private boolean m_isNew = false;

    public void setIdPermisDeConduire(String p_strIdPermisDeConduire)
    {
        m_strIdPermisDeConduire = p_strIdPermisDeConduire;
    }


    public String getIdPermisDeConduire()
    {
        return m_strIdPermisDeConduire;
    }


    public String getBeanId()
    {
        return "PERMIS_CONDUIRE";
    }


    public int hashCode()
    {
        return HashToolkit.hash(23, m_strIdPermisDeConduire);
    }


    public boolean isValid()
    {
        // Only null is rejected; an empty or blank id counts as valid.
        if( m_strIdPermisDeConduire == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        if( p_obj instanceof PermisConduireOID )
        {
            PermisConduireOID oid = (PermisConduireOID)p_obj;
            // Two null ids compare equal, and a null id never equals a non-null one; the reverse
            // case is handled by String.equals returning false for a null argument.
            if( m_strIdPermisDeConduire == null )
            {
                if( oid.getIdPermisDeConduire() != m_strIdPermisDeConduire )
                    return false;
            }
            else if( !m_strIdPermisDeConduire.equals(oid.getIdPermisDeConduire()) )
                return false;
            return true;
        }
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        sbfRetour.append("{").append("m_strIdPermisDeConduire").append("=").append(m_strIdPermisDeConduire).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        // Returns a distinct instance, so a later setIdPermisDeConduire on either object leaves
        // the other's id unchanged.
        PermisConduireOID newOID = new PermisConduireOID();
        newOID.m_strIdPermisDeConduire = m_strIdPermisDeConduire;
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
