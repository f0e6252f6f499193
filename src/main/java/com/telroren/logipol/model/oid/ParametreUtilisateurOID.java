/*
 * Acts as a composite identity key made of two strings, m_strIdAgent and m_strCle, under the bean
 * id PARAMETRE_UTILISATEUR. Both parts must be non-null for isValid(), and both feed equals,
 * hashCode and toString. The m_isNew flag is separate state that none of those read, and copy()
 * does not carry it over.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ParametreUtilisateurOID implements OID 
{
    private String m_strIdAgent;
    private String m_strCle;

    private boolean m_isNew = false;

    public void setIdAgent(String p_strIdAgent)
    {
        m_strIdAgent = p_strIdAgent;
    }


    public String getIdAgent()
    {
        return m_strIdAgent;
    }


    public void setCle(String p_strCle)
    {
        m_strCle = p_strCle;
    }


    public String getCle()
    {
        return m_strCle;
    }


    public String getBeanId()
    {
        return "PARAMETRE_UTILISATEUR";
    }


    public int hashCode()
    {
        // Folds m_strIdAgent into seed 23 first, then feeds that result in as the seed for
        // m_strCle, so the hash covers exactly the two fields that equals compares.
        return HashToolkit.hash(HashToolkit.hash(23, m_strIdAgent),m_strCle);
    }


    public boolean isValid()
    {
        if( m_strIdAgent == null )
            return false;
        if( m_strCle == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        if( p_obj instanceof ParametreUtilisateurOID )
        {
            ParametreUtilisateurOID oid = (ParametreUtilisateurOID)p_obj;
            // The two parts are checked in turn; for each, null matches only null and otherwise
            // String.equals decides, and the first mismatch returns false.
            if( m_strIdAgent == null )
            {
                if( oid.getIdAgent() != m_strIdAgent )
                    return false;
            }
            else if( !m_strIdAgent.equals(oid.getIdAgent()) )
                return false;
            if( m_strCle == null )
            {
                if( oid.getCle() != m_strCle )
                    return false;
            }
            else if( !m_strCle.equals(oid.getCle()) )
                return false;
            return true;
        }
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        sbfRetour.append("{").append("m_strIdAgent").append("=").append(m_strIdAgent).append("}");
        // With agent A1 and key K the result is {m_strIdAgent=A1},{m_strCle=K}.
        sbfRetour.append(",");
        sbfRetour.append("{").append("m_strCle").append("=").append(m_strCle).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        ParametreUtilisateurOID newOID = new ParametreUtilisateurOID();
        newOID.m_strIdAgent = m_strIdAgent;
        newOID.m_strCle = m_strCle;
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
