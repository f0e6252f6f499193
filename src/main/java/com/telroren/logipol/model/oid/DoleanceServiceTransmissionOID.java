package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Represents the key of a DOLEANCE_SERVICE_TRANSMISSION bean as one string identifier. Equality,
 * hash and validity all come from that string. The isNew flag is an independent marker that copy
 * resets and equals ignores.
 */
public class DoleanceServiceTransmissionOID
    implements OID
{
    private String m_strIdServiceTransmition;
    /**
     * Separate from the identifier: two keys with the same identifier compare equal even if one is
     * flagged new and the other is not.
     */
    private boolean m_isNew = false;
	
	public void setIdServiceTransmition(String p_strIdServiceTransmition)
	{
		m_strIdServiceTransmition = p_strIdServiceTransmition;
	}
	
	public String getIdServiceTransmition()
	{
		return m_strIdServiceTransmition;
	}

	public String getBeanId()
	{
		return "DOLEANCE_SERVICE_TRANSMISSION";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdServiceTransmition);
	}
	
	public boolean isValid()
	{
		if (m_strIdServiceTransmition == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        if (p_obj instanceof DoleanceServiceTransmissionOID)
        {
            DoleanceServiceTransmissionOID oid = (DoleanceServiceTransmissionOID) p_obj;
            // A null identifier here equals only a null identifier on the other side; otherwise
            // String.equals decides.
            if (m_strIdServiceTransmition == null)
            { if (oid.getIdServiceTransmition() != m_strIdServiceTransmition) return false; }
            else
            if (!(m_strIdServiceTransmition.equals(oid.getIdServiceTransmition()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    /**
     * Builds text such as {m_strIdServiceTransmition=3}, with null written out as the word null.
     */
    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdServiceTransmition");
        buffer.append("=");
        buffer.append(m_strIdServiceTransmition);
        buffer.append("}");
        return buffer.toString();
    }
    
    public OID copy()
    {
    	DoleanceServiceTransmissionOID oid = new DoleanceServiceTransmissionOID();
    	oid.m_strIdServiceTransmition = m_strIdServiceTransmition;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
