/*
 * Identifies a DOLEANCE bean by one string id. Equals, hashCode and copy look at that id and
 * nothing else, while m_isNew is a separate marker reached through isNew and setNew.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DoleanceOID
    implements OID
{
    private String m_strIdDoleance;
    private boolean m_isNew = false;
	
	public void setIdDoleance(String p_strIdDoleance)
	{
		m_strIdDoleance = p_strIdDoleance;
	}
	
	public String getIdDoleance()
	{
		return m_strIdDoleance;
	}

	public String getBeanId()
	{
		return "DOLEANCE";
	}

	/**
	 * The hash depends only on the seed 23 and the identifier, never on m_isNew.
	 */
	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdDoleance);
	}
	
	/**
	 * Returns false only for a null id, so any string, an empty one included, is valid.
	 */
	public boolean isValid()
	{
		if (m_strIdDoleance == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        if (p_obj instanceof DoleanceOID)
        {
            DoleanceOID oid = (DoleanceOID) p_obj;
            if (m_strIdDoleance == null)
            { if (oid.getIdDoleance() != m_strIdDoleance) return false; }
            else
            if (!(m_strIdDoleance.equals(oid.getIdDoleance()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdDoleance");
        buffer.append("=");
        buffer.append(m_strIdDoleance);
        buffer.append("}");
        return buffer.toString();
    }
    
    /**
     * Gives a separate key holding the same id string reference, with m_isNew back at false.
     */
    public OID copy()
    {
    	DoleanceOID oid = new DoleanceOID();
    	oid.m_strIdDoleance = m_strIdDoleance;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
