/*
 * Identifies a DOSSIERS bean through one dossier identifier string. Equality and hashing rest on
 * that identifier only. The isNew marker is kept alongside it and is excluded from equals and
 * copy.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DossiersOID
    implements OID
{
    private String m_strIdDossier;
    private boolean m_isNew = false;
	
	public void setIdDossier(String p_strIdDossier)
	{
		m_strIdDossier = p_strIdDossier;
	}
	
	public String getIdDossier()
	{
		return m_strIdDossier;
	}

	public String getBeanId()
	{
		return "DOSSIERS";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdDossier);
	}
	
	/**
	 * Valid whenever the identifier is non-null, whatever its content.
	 */
	public boolean isValid()
	{
		if (m_strIdDossier == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        // Objects of any other class fall through to Object.equals, which returns false because
        // they cannot be this same instance.
        if (p_obj instanceof DossiersOID)
        {
            DossiersOID oid = (DossiersOID) p_obj;
            if (m_strIdDossier == null)
            { if (oid.getIdDossier() != m_strIdDossier) return false; }
            else
            if (!(m_strIdDossier.equals(oid.getIdDossier()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdDossier");
        buffer.append("=");
        buffer.append(m_strIdDossier);
        buffer.append("}");
        return buffer.toString();
    }
    
    /**
     * Resets m_isNew to false on the new key, because only the identifier is transferred.
     */
    public OID copy()
    {
    	DossiersOID oid = new DossiersOID();
    	oid.m_strIdDossier = m_strIdDossier;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
