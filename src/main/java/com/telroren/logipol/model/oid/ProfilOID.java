/*
 * Acts as the identity key for a record keyed by the single string m_strIdProfil, under the bean
 * id PROFIL. Identity, meaning equals and hashCode, rests on that id alone, and isValid() only
 * checks that it is non-null. copy() duplicates the id and leaves the new instance's m_isNew at
 * false.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ProfilOID implements OID 
{
    private String m_strIdProfil;

    /**
     * Read back by isNew() as whatever setNew last stored; it is ignored by equals and hashCode
     * and is not copied.
     */
    private boolean m_isNew = false;

    public void setIdProfil(String p_strIdProfil)
    {
        m_strIdProfil = p_strIdProfil;
    }


    public String getIdProfil()
    {
        return m_strIdProfil;
    }


    public String getBeanId()
    {
        return "PROFIL";
    }


    public int hashCode()
    {
        return HashToolkit.hash(23, m_strIdProfil);
    }


    public boolean isValid()
    {
        if( m_strIdProfil == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        if( p_obj instanceof ProfilOID )
        {
            ProfilOID oid = (ProfilOID)p_obj;
            if( m_strIdProfil == null )
            {
                // This side is null here, so the reference test is true only when the other id is
                // also null.
                if( oid.getIdProfil() != m_strIdProfil )
                    return false;
            }
            else if( !m_strIdProfil.equals(oid.getIdProfil()) )
                return false;
            return true;
        }
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        // An id of ADMIN gives {m_strIdProfil=ADMIN}; an unset id prints as null.
        sbfRetour.append("{").append("m_strIdProfil").append("=").append(m_strIdProfil).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        ProfilOID newOID = new ProfilOID();
        newOID.m_strIdProfil = m_strIdProfil;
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
