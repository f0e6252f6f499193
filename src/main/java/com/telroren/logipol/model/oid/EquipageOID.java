/*
 * Represents the key of an EQUIPAGE bean as one identifier string. equals, hashCode and toString
 * are computed from that string alone. The isNew flag is stored but neither compared nor copied.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class EquipageOID
    implements OID
{
    private String m_strIdEquipage;
    private boolean m_isNew = false;
	
	public void setIdEquipage(String p_strIdEquipage)
	{
		m_strIdEquipage = p_strIdEquipage;
	}
	
	public String getIdEquipage()
	{
		return m_strIdEquipage;
	}

	public String getBeanId()
	{
		return "EQUIPAGE";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdEquipage);
	}
	
	/**
	 * Only null is rejected, so a blank identifier still counts as valid.
	 */
	public boolean isValid()
	{
		if (m_strIdEquipage == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        if (p_obj instanceof EquipageOID)
        {
            EquipageOID oid = (EquipageOID) p_obj;
            // A null identifier matches only another null; a non-null one needs String.equals to
            // succeed.
            if (m_strIdEquipage == null)
            { if (oid.getIdEquipage() != m_strIdEquipage) return false; }
            else
            if (!(m_strIdEquipage.equals(oid.getIdEquipage()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    /**
     * For identifier "5" the result is {m_strIdEquipage=5}.
     */
    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdEquipage");
        buffer.append("=");
        buffer.append(m_strIdEquipage);
        buffer.append("}");
        return buffer.toString();
    }
    
    /**
     * The new key carries the identifier only, so its isNew reads false until setNew is called.
     */
    public OID copy()
    {
    	EquipageOID oid = new EquipageOID();
    	oid.m_strIdEquipage = m_strIdEquipage;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
