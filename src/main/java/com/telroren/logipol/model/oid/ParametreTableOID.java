/*
 * Acts as the identity key for a record whose key is the single string m_strNomTable, reported
 * under the bean id PARAMETRE_TABLE. Equality, hashing and isValid() look only at that string. The
 * m_isNew flag is carried alongside it but never affects comparison.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ParametreTableOID implements OID 
{
    private String m_strNomTable;

    /**
     * Defaults to false and is left out of copy(), so a copy reports isNew() false even when the
     * source was marked new.
     */
    private boolean m_isNew = false;

    public void setNomTable(String p_strNomTable)
    {
        m_strNomTable = p_strNomTable;
    }


    public String getNomTable()
    {
        return m_strNomTable;
    }


    public String getBeanId()
    {
        return "PARAMETRE_TABLE";
    }


    public int hashCode()
    {
        return HashToolkit.hash(23, m_strNomTable);
    }


    public boolean isValid()
    {
        if( m_strNomTable == null )
            return false;
        return true;
    }


    public boolean equals(Object p_obj)
    {
        if( p_obj instanceof ParametreTableOID )
        {
            ParametreTableOID oid = (ParametreTableOID)p_obj;
            // A null name equals only a null name; the != reference test is exact here because
            // this side is already known to be null.
            if( m_strNomTable == null )
            {
                if( oid.getNomTable() != m_strNomTable )
                    return false;
            }
            else if( !m_strNomTable.equals(oid.getNomTable()) )
                return false;
            return true;
        }
        return super.equals(p_obj);
    }


    public String toString()
    {
        StringBuffer sbfRetour = new StringBuffer();
        sbfRetour.append("{").append("m_strNomTable").append("=").append(m_strNomTable).append("}");
        return sbfRetour.toString();
    }


    public OID copy()
    {
        ParametreTableOID newOID = new ParametreTableOID();
        newOID.m_strNomTable = m_strNomTable;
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
