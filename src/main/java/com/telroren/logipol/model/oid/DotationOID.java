/*
 * Keys a DOTATION bean by a single material identifier held as a string. Validity, equality, hash
 * and text form depend only on that identifier. The isNew flag stays outside the key's identity.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DotationOID
    implements OID
{
    private String m_strIdMateriel;
    private boolean m_isNew = false;
	
	public void setIdMateriel(String p_strIdMateriel)
	{
		m_strIdMateriel = p_strIdMateriel;
	}
	
	public String getIdMateriel()
	{
		return m_strIdMateriel;
	}

	public String getBeanId()
	{
		return "DOTATION";
	}

	public int hashCode()
	{
		// Seed 23 combined with the material identifier alone; changing m_isNew leaves the hash
		// unchanged.
		return HashToolkit.hash(23 ,m_strIdMateriel);
	}
	
	public boolean isValid()
	{
		if (m_strIdMateriel == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        if (p_obj instanceof DotationOID)
        {
            DotationOID oid = (DotationOID) p_obj;
            // Two keys whose identifiers are both null compare equal; a null on one side only does
            // not.
            if (m_strIdMateriel == null)
            { if (oid.getIdMateriel() != m_strIdMateriel) return false; }
            else
            if (!(m_strIdMateriel.equals(oid.getIdMateriel()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdMateriel");
        buffer.append("=");
        buffer.append(m_strIdMateriel);
        buffer.append("}");
        return buffer.toString();
    }
    
    /**
     * Duplicates the material identifier into a fresh key whose isNew flag is false.
     */
    public OID copy()
    {
    	DotationOID oid = new DotationOID();
    	oid.m_strIdMateriel = m_strIdMateriel;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
