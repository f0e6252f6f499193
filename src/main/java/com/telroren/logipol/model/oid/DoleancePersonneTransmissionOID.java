/*
 * Keys a DOLEANCE_PERSONNE_TRANSMISSION bean by a single person-transmission identifier. That
 * identifier drives validity, equality, hashing and the text form. The isNew flag is stored apart
 * from it and is not copied or compared.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DoleancePersonneTransmissionOID
    implements OID
{
    /**
     * May be null; isValid then reports false, and equals treats the key as matching only another
     * null identifier.
     */
    private String m_strIdPersonneTransmission;
    private boolean m_isNew = false;

	public void setIdPersonneTransmission(String p_strIdPersonneTransmission)
	{
		this.m_strIdPersonneTransmission = p_strIdPersonneTransmission;
	}
	
	public String getIdPersonneTransmission()
	{
		return this.m_strIdPersonneTransmission;
	}

	public String getBeanId()
	{
		return "DOLEANCE_PERSONNE_TRANSMISSION";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdPersonneTransmission);
	}
	
	public boolean isValid()
	{
		if (m_strIdPersonneTransmission == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        // Keys of other classes never match here: the fallback to Object.equals compares identity,
        // which cannot hold for an object of a different type.
        if (p_obj instanceof DoleancePersonneTransmissionOID)
        {
            DoleancePersonneTransmissionOID oid = (DoleancePersonneTransmissionOID) p_obj;
            if (m_strIdPersonneTransmission == null)
            { if (oid.getIdPersonneTransmission() != m_strIdPersonneTransmission) return false; }
            else
            if (!(m_strIdPersonneTransmission.equals(oid.getIdPersonneTransmission()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    /**
     * Gives {m_strIdPersonneTransmission=value}, for example {m_strIdPersonneTransmission=12} for
     * identifier "12".
     */
    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdPersonneTransmission");
        buffer.append("=");
        buffer.append(m_strIdPersonneTransmission);
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * The new key shares the identifier but keeps the default false for m_isNew instead of this
     * key's flag.
     */
    public OID copy()
    {
    	DoleancePersonneTransmissionOID oid = new DoleancePersonneTransmissionOID();
    	oid.m_strIdPersonneTransmission = this.m_strIdPersonneTransmission;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
