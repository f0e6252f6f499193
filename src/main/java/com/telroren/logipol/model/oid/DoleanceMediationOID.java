/*
 * Holds the identifier of a mediation record as an OID key, and compares and hashes by that string
 * alone. The new-object flag is kept beside the identifier and has no part in equality.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DoleanceMediationOID
    implements OID
{
    private String m_strIdMediationDoleance;
    private boolean m_isNew = false;
	
	public void setIdMediationDoleance(String p_strIdMediationDoleance)
	{
		m_strIdMediationDoleance = p_strIdMediationDoleance;
	}
	
	public String getIdMediationDoleance()
	{
		return m_strIdMediationDoleance;
	}

	public String getBeanId()
	{
		return "DOLEANCE_MEDIATION";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdMediationDoleance);
	}
	
	public boolean isValid()
	{
		if (m_strIdMediationDoleance == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        // Another DoleanceMediationOID is equal when both identifiers are null or are equal
        // strings. Any other object, null included, goes to Object.equals and so compares unequal.
        if (p_obj instanceof DoleanceMediationOID)
        {
            DoleanceMediationOID oid = (DoleanceMediationOID) p_obj;
            if (m_strIdMediationDoleance == null)
            { if (oid.getIdMediationDoleance() != m_strIdMediationDoleance) return false; }
            else
            if (!(m_strIdMediationDoleance.equals(oid.getIdMediationDoleance()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    /**
     * A key with identifier "7" prints as {m_strIdMediationDoleance=7}, and a null identifier
     * prints the text null.
     */
    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdMediationDoleance");
        buffer.append("=");
        buffer.append(m_strIdMediationDoleance);
        buffer.append("}");
        return buffer.toString();
    }
    
    /**
     * Only the identifier is carried over, so the copy starts with m_isNew false whatever this
     * key's flag is.
     */
    public OID copy()
    {
    	DoleanceMediationOID oid = new DoleanceMediationOID();
    	oid.m_strIdMediationDoleance = m_strIdMediationDoleance;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
