/*
 * Keys a FOURRIERE_IDENTITE bean by a single identity identifier. Validity, equality, hashing and
 * the text form are all derived from that string. The isNew flag sits outside the key's identity
 * and is not carried by copy.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class FourriereIdentiteOID
    implements OID
{
    private String m_strIdIdentite;
    private boolean m_isNew = false;
	
	public void setIdIdentite(String p_strIdIdentite)
	{
		m_strIdIdentite = p_strIdIdentite;
	}
	
	public String getIdIdentite()
	{
		return m_strIdIdentite;
	}

	public String getBeanId()
	{
		return "FOURRIERE_IDENTITE";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdIdentite);
	}
	
	/**
	 * Returns false only for a null identifier, so a blank string is still considered valid.
	 */
	public boolean isValid()
	{
		if (m_strIdIdentite == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        if (p_obj instanceof FourriereIdentiteOID)
        {
            FourriereIdentiteOID oid = (FourriereIdentiteOID) p_obj;
            // Two keys with null identifiers compare equal; otherwise the strings must match by
            // String.equals.
            if (m_strIdIdentite == null)
            { if (oid.getIdIdentite() != m_strIdIdentite) return false; }
            else
            if (!(m_strIdIdentite.equals(oid.getIdIdentite()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdIdentite");
        buffer.append("=");
        buffer.append(m_strIdIdentite);
        buffer.append("}");
        return buffer.toString();
    }
    
    /**
     * The new key holds the same identifier, and its isNew starts false.
     */
    public OID copy()
    {
    	FourriereIdentiteOID oid = new FourriereIdentiteOID();
    	oid.m_strIdIdentite = m_strIdIdentite;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
