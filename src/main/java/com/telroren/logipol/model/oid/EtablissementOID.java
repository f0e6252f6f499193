/*
 * Keys an ETABLISSEMENT bean by a single establishment identifier. That string alone decides
 * validity, equality and hashing. The isNew flag is an extra marker that copy resets and
 * comparisons skip.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class EtablissementOID
    implements OID
{
    private String m_strIdEtablissement;
    /**
     * Starts false; a copy made with copy also starts false, whatever this key holds.
     */
    private boolean m_isNew = false;

	public void setIdEtablissement(String p_strIdEtablissement)
	{
		m_strIdEtablissement = p_strIdEtablissement;
	}
	
	public String getIdEtablissement()
	{
		return m_strIdEtablissement;
	}

	public String getBeanId()
	{
		return "ETABLISSEMENT";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdEtablissement);
	}
	
	public boolean isValid()
	{
		if (m_strIdEtablissement == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        // Only another EtablissementOID can match, and it must carry an equal identifier, or null
        // where this one is null.
        if (p_obj instanceof EtablissementOID)
        {
            EtablissementOID oid = (EtablissementOID) p_obj;
            if (m_strIdEtablissement == null)
            { if (oid.getIdEtablissement() != m_strIdEtablissement) return false; }
            else
            if (!(m_strIdEtablissement.equals(oid.getIdEtablissement()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    /**
     * Writes the field name and value in braces, for example {m_strIdEtablissement=A1}, or
     * {m_strIdEtablissement=null} when unset.
     */
    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdEtablissement");
        buffer.append("=");
        buffer.append(m_strIdEtablissement);
        buffer.append("}");
        return buffer.toString();
    }
    
    public OID copy()
    {
    	EtablissementOID oid = new EtablissementOID();
    	oid.m_strIdEtablissement = m_strIdEtablissement;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
