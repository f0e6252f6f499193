/*
 * Acts as the identity key for a record keyed by the single string m_strIdTypeActivite, under the
 * bean id PLA_ACTIVITE_TYPE. The id is compared, hashed from seed 23 and checked for null by
 * isValid(). The m_isNew flag is stored separately and plays no part in identity.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PlaActiviteTypeOID implements OID 
{
    private String m_strIdTypeActivite;

    private boolean m_isNew = false;

    public void setIdTypeActivite(String p_strIdTypeActivite)
    {
        m_strIdTypeActivite = p_strIdTypeActivite;
    }


    public String getIdTypeActivite()
    {
        return m_strIdTypeActivite;
    }


    public String getBeanId()
    {
        // The same literal for every instance, whatever id is set.
        return "PLA_ACTIVITE_TYPE";
    }


    public int hashCode()
    {
        return HashToolkit.hash(23, m_strIdTypeActivite);
    }


    public boolean isValid()
    {
        if( m_strIdTypeActivite == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        // A null argument, or one of any other class, fails this test and goes to Object.equals,
        // which returns false because the references differ.
        if( p_obj instanceof PlaActiviteTypeOID )
        {
            PlaActiviteTypeOID oid = (PlaActiviteTypeOID)p_obj;
            if( m_strIdTypeActivite == null )
            {
                if( oid.getIdTypeActivite() != m_strIdTypeActivite )
                    return false;
            }
            else if( !m_strIdTypeActivite.equals(oid.getIdTypeActivite()) )
                return false;
            return true;
        }
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        sbfRetour.append("{").append("m_strIdTypeActivite").append("=").append(m_strIdTypeActivite).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        PlaActiviteTypeOID newOID = new PlaActiviteTypeOID();
        newOID.m_strIdTypeActivite = m_strIdTypeActivite;
        // Only the id is copied; the new instance's m_isNew stays false.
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
