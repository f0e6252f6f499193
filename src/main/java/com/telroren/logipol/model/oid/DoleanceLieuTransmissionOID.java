/*
 * Wraps one string identifier as an OID key for the DOLEANCE_LIEU_TRANSMISSION bean. Equality and
 * hashing depend on that identifier alone. The isNew flag is set and read separately, and equals,
 * hashCode and copy all ignore it.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DoleanceLieuTransmissionOID
    implements OID
{
    private String m_strIdLieuTransmission;
    /**
     * Defaults to false and changes only through setNew, so two keys that differ only in this flag
     * still compare equal.
     */
    private boolean m_isNew = false;
	
	public void setIdLieuTransmission(String p_strIdLieuTransmission)
	{
		m_strIdLieuTransmission = p_strIdLieuTransmission;
	}
	
	public String getIdLieuTransmission()
	{
		return m_strIdLieuTransmission;
	}

	public String getBeanId()
	{
		return "DOLEANCE_LIEU_TRANSMISSION";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdLieuTransmission);
	}
	
	/**
	 * Only a null identifier makes the key invalid, so an empty string still passes.
	 */
	public boolean isValid()
	{
		if (m_strIdLieuTransmission == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        if (p_obj instanceof DoleanceLieuTransmissionOID)
        {
            DoleanceLieuTransmissionOID oid = (DoleanceLieuTransmissionOID) p_obj;
            // When this identifier is null, the other key matches only if its identifier is also
            // null.
            if (m_strIdLieuTransmission == null)
            { if (oid.getIdLieuTransmission() != m_strIdLieuTransmission) return false; }
            else
            if (!(m_strIdLieuTransmission.equals(oid.getIdLieuTransmission()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdLieuTransmission");
        buffer.append("=");
        buffer.append(m_strIdLieuTransmission);
        buffer.append("}");
        return buffer.toString();
    }
    
    public OID copy()
    {
    	DoleanceLieuTransmissionOID oid = new DoleanceLieuTransmissionOID();
    	oid.m_strIdLieuTransmission = m_strIdLieuTransmission;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
