/*
 * Composite key for records of bean type "REGLEMENT_TA", made of a reglement id and a second
 * string, m_strIdTa. Both parts must be non-null for isValid to pass, and both must match for
 * equals. The hash folds them in a fixed order: reglement first, then m_strIdTa. The new-record
 * flag is held beside the key and does not affect identity.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ReglementTaOID implements OID
{
	
	/**
	 * First key part, folded into the hash before m_strIdTa.
	 */
	private String m_strIdReglement;
	private String m_strIdTa;
	
	/**
	 * Left out of equals, hashCode and copy; only setNew changes it.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public ReglementTaOID()
	{
		super();
	}

	/**
	 * Method setIdReglement
	 */
	public void setIdReglement(String strIdReglement)
	{
		m_strIdReglement = strIdReglement;
	}
	/**
	 * Method getIdReglement
	 */
	public String getIdReglement()
	{
		return m_strIdReglement;
	}
	/**
	 * Method setIdTa
	 */
	public void setIdTa(String strIdTa)
	{
		m_strIdTa = strIdTa;
	}
	/**
	 * Method getIdTa
	 */
	public String getIdTa()
	{
		return m_strIdTa;
	}
	
	/**
	 * Method getBeanId
	 */
	public String getBeanId()
	{
		return "REGLEMENT_TA";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// Nested call: the reglement id is hashed with seed 23, and that result seeds the hash of
		// m_strIdTa. Reversing the order would change the values.
		return HashToolkit.hash(HashToolkit.hash(23, m_strIdReglement), m_strIdTa);
	}

	public boolean isValid()
	{
		// A null in either part makes the key invalid; the reglement part is checked first.
		if(m_strIdReglement == null) return false;
		if(m_strIdTa == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof ReglementTaOID)
		{
			ReglementTaOID oid = (ReglementTaOID)obj;
			// The reglement ids are compared before the m_strIdTa values, and the first mismatch
			// returns false; a null part matches only a null part.
			if(m_strIdReglement == null)
			{
				if (oid.getIdReglement() != m_strIdReglement) return false;
			}
			else
			{
				if (m_strIdReglement.equals(oid.getIdReglement()) == false) return false;
			}
			if(m_strIdTa == null)
			{
				if (oid.getIdTa() != m_strIdTa) return false;
			}
			else
			{
				if (m_strIdTa.equals(oid.getIdTa()) == false) return false;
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
		// Example: "{m_strIdReglement=4},{m_strIdTa=2}", one brace group per part in the same
		// order as the hash.
		StringBuffer sb =new StringBuffer();
		sb.append("{m_strIdReglement=").append(m_strIdReglement);
		sb.append("}");
		sb.append(",");
		sb.append("{m_strIdTa=").append(m_strIdTa);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Method copy
	 */
	public OID copy()
	{
		// Both key parts are copied, and the copy's flag stays false.
		ReglementTaOID oid = new ReglementTaOID();
		oid.m_strIdReglement = m_strIdReglement;
		oid.m_strIdTa = m_strIdTa;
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
