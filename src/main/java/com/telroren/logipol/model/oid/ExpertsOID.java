/*
 * Identifies an EXPERTS bean by one expert identifier string. equals and hashCode use that
 * identifier only, so keys differing solely in their isNew flag are interchangeable in hashed
 * collections.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ExpertsOID
    implements OID
{
    private String m_strIdExpert;
    private boolean m_isNew = false;
	
	public void setIdExpert(String p_strIdExpert)
	{
		m_strIdExpert = p_strIdExpert;
	}
	
	public String getIdExpert()
	{
		return m_strIdExpert;
	}

	public String getBeanId()
	{
		return "EXPERTS";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdExpert);
	}
	
	public boolean isValid()
	{
		if (m_strIdExpert == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        // Non-ExpertsOID arguments, including null, reach Object.equals and therefore compare
        // unequal.
        if (p_obj instanceof ExpertsOID)
        {
            ExpertsOID oid = (ExpertsOID) p_obj;
            if (m_strIdExpert == null)
            { if (oid.getIdExpert() != m_strIdExpert) return false; }
            else
            if (!(m_strIdExpert.equals(oid.getIdExpert()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    /**
     * Identifier "9" gives {m_strIdExpert=9}.
     */
    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdExpert");
        buffer.append("=");
        buffer.append(m_strIdExpert);
        buffer.append("}");
        return buffer.toString();
    }
    
    /**
     * Produces a key with the same expert identifier and isNew reset to false.
     */
    public OID copy()
    {
    	ExpertsOID oid = new ExpertsOID();
    	oid.m_strIdExpert = m_strIdExpert;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
