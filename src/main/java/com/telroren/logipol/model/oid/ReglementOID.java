/*
 * Key object for records of bean type "REGLEMENT", holding one string id that sets equality, the
 * hash, validity and the printed form. An instance starts with a null id and counts as valid once
 * setIdReglement stores a non-null string. The new-record flag is extra state outside the key.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ReglementOID implements OID
{
	
	private String m_strIdReglement;
	
	/**
	 * Separate from identity, so two keys with the same id are equal whatever their flags hold.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public ReglementOID()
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
	 * Method getBeanId
	 */
	public String getBeanId()
	{
		return "REGLEMENT";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// Seeded with 23 and folding in the id, keeping hashCode in step with equals, which
		// compares only that id.
		return HashToolkit.hash(23, m_strIdReglement);
	}

	public boolean isValid()
	{
		if(m_strIdReglement == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof ReglementOID)
		{
			ReglementOID oid = (ReglementOID)obj;
			if(m_strIdReglement == null)
			{
				// Null id on this side: only another null id matches.
				if (oid.getIdReglement() != m_strIdReglement) return false;
			}
			else
			{
				if (m_strIdReglement.equals(oid.getIdReglement()) == false) return false;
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
		// Prints "{m_strIdReglement=" followed by the id, for example "{m_strIdReglement=9}", with
		// null shown when unset.
		sb.append("{m_strIdReglement=").append(m_strIdReglement);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Method copy
	 */
	public OID copy()
	{
		// Copies the id but not the flag, so the copy reports isNew false.
		ReglementOID oid = new ReglementOID();
		oid.m_strIdReglement = m_strIdReglement;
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
