/*
 * Key object for records of bean type "RAPPORT_INFRACTION_URBANISME", identified by one string
 * held in m_strIdPv. Equality, hash and validity all depend on that string alone. A separate
 * new-record flag is set by callers and ignored by the identity methods.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class RapportInfractionUrbanismeOID implements OID
{
	
	/**
	 * The sole key value; null until setIdPv is called, and a null value makes isValid false.
	 */
	private String m_strIdPv;
	
	/**
	 * Independent of the key: two keys with the same id are equal even when one is new and the
	 * other is not.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public RapportInfractionUrbanismeOID()
	{
		super();
	}

	/**
	 * Method setIdPv
	 */
	public void setIdPv(String strIdPv)
	{
		m_strIdPv = strIdPv;
	}
	/**
	 * Method getIdPv
	 */
	public String getIdPv()
	{
		return m_strIdPv;
	}
	
	/**
	 * Method getBeanId
	 */
	public String getBeanId()
	{
		return "RAPPORT_INFRACTION_URBANISME";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// Seeded with 23 and folding in the id, keeping hashCode consistent with the id-only
		// equals.
		return HashToolkit.hash(23, m_strIdPv);
	}

	public boolean isValid()
	{
		if(m_strIdPv == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof RapportInfractionUrbanismeOID)
		{
			RapportInfractionUrbanismeOID oid = (RapportInfractionUrbanismeOID)obj;
			if(m_strIdPv == null)
			{
				// Null-id branch: a reference test, true only when the other id is null as well.
				if (oid.getIdPv() != m_strIdPv) return false;
			}
			else
			{
				if (m_strIdPv.equals(oid.getIdPv()) == false) return false;
			}
			return true;
		}
		else return super.equals(obj);
	}

	/**
	 * Method toString
	 */
	public String toString()
	{
		StringBuffer sb =new StringBuffer();
		sb.append("{m_strIdPv=").append(m_strIdPv);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Method copy
	 */
	public OID copy()
	{
		// Direct field assignment copies the id; the flag is left false in the copy.
		RapportInfractionUrbanismeOID oid = new RapportInfractionUrbanismeOID();
		oid.m_strIdPv = m_strIdPv;
		return oid;
	}

	/**
	 * Method isNew
	 */
	public boolean isNew()
	{
		return m_isNew;
	}

	/**
	 * Method setNew
	 */
	public void setNew(boolean isNew)
	{
		m_isNew = isNew;
	}

}
