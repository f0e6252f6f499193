/*
 * Composite key for records of bean type "REDACTEUR_PV", made of two strings, m_strIdPv and
 * m_strIdAgent. Both are set after construction, and both must be non-null for isValid to pass.
 * Equality and hashing use both parts, the hash in a fixed order. The new-record flag lies outside
 * the key.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class RedacteurPvOID implements OID
{
	
	/**
	 * First key part; its hash is taken first and then fed in as the seed for the second part.
	 */
	private String m_strIdPv;
	private String m_strIdAgent;
	
	/**
	 * Not part of the key; equals, hashCode and copy leave it out.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public RedacteurPvOID()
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
	 * Method setIdAgent
	 */
	public void setIdAgent(String strIdAgent)
	{
		m_strIdAgent = strIdAgent;
	}
	/**
	 * Method getIdAgent
	 */
	public String getIdAgent()
	{
		return m_strIdAgent;
	}
	
	/**
	 * Method getBeanId
	 */
	public String getBeanId()
	{
		return "REDACTEUR_PV";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// Chained hash: the first part is hashed with seed 23, and that result seeds the hash of
		// the agent part. Swapping the two arguments would change every hash value.
		return HashToolkit.hash(HashToolkit.hash(23, m_strIdPv), m_strIdAgent);
	}

	public boolean isValid()
	{
		if(m_strIdPv == null) return false;
		if(m_strIdAgent == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof RedacteurPvOID)
		{
			RedacteurPvOID oid = (RedacteurPvOID)obj;
			// Compares the two parts in order and returns false at the first mismatch, treating
			// null as equal only to null.
			if(m_strIdPv == null)
			{
				if (oid.getIdPv() != m_strIdPv) return false;
			}
			else
			{
				if (m_strIdPv.equals(oid.getIdPv()) == false) return false;
			}
			// Reached only when the first parts match.
			if(m_strIdAgent == null)
			{
				if (oid.getIdAgent() != m_strIdAgent) return false;
			}
			else
			{
				if (m_strIdAgent.equals(oid.getIdAgent()) == false) return false;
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
		// Gives text such as "{m_strIdPv=7},{m_strIdAgent=3}", one brace group per key part joined
		// by a comma.
		StringBuffer sb =new StringBuffer();
		sb.append("{m_strIdPv=").append(m_strIdPv);
		sb.append("}");
		sb.append(",");
		sb.append("{m_strIdAgent=").append(m_strIdAgent);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Method copy
	 */
	public OID copy()
	{
		// Both key parts are copied, but the flag is not, so the copy starts with isNew false.
		RedacteurPvOID oid = new RedacteurPvOID();
		oid.m_strIdPv = m_strIdPv;
		oid.m_strIdAgent = m_strIdAgent;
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
