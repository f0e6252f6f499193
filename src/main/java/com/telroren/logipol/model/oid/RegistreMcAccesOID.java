/*
 * Composite key for records of bean type "REGISTRE_MC_ACCES", made of a registre id and an agent
 * id. Both parts must be set for isValid to pass, and equality needs both to match. The hash
 * combines the parts in a fixed order: registre first, then agent. The new-record flag sits
 * outside the key and is not copied.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class RegistreMcAccesOID implements OID
{
	
	/**
	 * First key part; it shares its field name with the single key of RegistreMcOID, but the two
	 * key types never compare equal to each other.
	 */
	private String m_strIdRegistreMc;
	private String m_strIdAgent;
	
	/**
	 * Not compared, hashed or copied; only isNew and setNew touch it.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public RegistreMcAccesOID()
	{
		super();
	}

	/**
	 * Method setIdRegistreMc
	 */
	public void setIdRegistreMc(String strIdRegistreMc)
	{
		m_strIdRegistreMc = strIdRegistreMc;
	}
	/**
	 * Method getIdRegistreMc
	 */
	public String getIdRegistreMc()
	{
		return m_strIdRegistreMc;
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
		return "REGISTRE_MC_ACCES";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// The registre id is hashed with seed 23, and that result seeds the hash of the agent id,
		// so swapping the arguments would give different values.
		return HashToolkit.hash(HashToolkit.hash(23, m_strIdRegistreMc), m_strIdAgent);
	}

	public boolean isValid()
	{
		// Each part is checked in turn; either one being null makes the key invalid.
		if(m_strIdRegistreMc == null) return false;
		if(m_strIdAgent == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof RegistreMcAccesOID)
		{
			RegistreMcAccesOID oid = (RegistreMcAccesOID)obj;
			// Checks the registre id first and stops with false on a mismatch, before comparing
			// agents; a null part matches only a null part.
			if(m_strIdRegistreMc == null)
			{
				if (oid.getIdRegistreMc() != m_strIdRegistreMc) return false;
			}
			else
			{
				if (m_strIdRegistreMc.equals(oid.getIdRegistreMc()) == false) return false;
			}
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
		// Example output: "{m_strIdRegistreMc=5},{m_strIdAgent=12}"; an unset part prints as null.
		StringBuffer sb =new StringBuffer();
		sb.append("{m_strIdRegistreMc=").append(m_strIdRegistreMc);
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
		// Copies both key parts into a fresh instance whose flag is left false.
		RegistreMcAccesOID oid = new RegistreMcAccesOID();
		oid.m_strIdRegistreMc = m_strIdRegistreMc;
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
