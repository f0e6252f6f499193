/*
 * Key object for records of bean type "REGIE", based on a single string id. That id alone sets how
 * instances compare, hash, print and copy. A new-record flag is stored alongside, and callers set
 * and read it apart from identity.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class RegieOID implements OID
{
	
	private String m_strIdRegie;
	
	/**
	 * False by default; read through isNew and written through setNew only.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public RegieOID()
	{
		super();
	}

	/**
	 * Method setIdRegie
	 */
	public void setIdRegie(String strIdRegie)
	{
		m_strIdRegie = strIdRegie;
	}
	/**
	 * Method getIdRegie
	 */
	public String getIdRegie()
	{
		return m_strIdRegie;
	}
	
	/**
	 * Method getBeanId
	 */
	public String getBeanId()
	{
		return "REGIE";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// Seeded with 23 and folding in the id, so the hash depends on nothing but what equals
		// compares.
		return HashToolkit.hash(23, m_strIdRegie);
	}

	public boolean isValid()
	{
		// An unset (null) id marks the key unusable; any non-null string passes.
		if(m_strIdRegie == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof RegieOID)
		{
			RegieOID oid = (RegieOID)obj;
			if(m_strIdRegie == null)
			{
				// This key's id is null, so only another key whose id is also null matches.
				if (oid.getIdRegie() != m_strIdRegie) return false;
			}
			else
			{
				if (m_strIdRegie.equals(oid.getIdRegie()) == false) return false;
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
		sb.append("{m_strIdRegie=").append(m_strIdRegie);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Method copy
	 */
	public OID copy()
	{
		// The copy holds the same id with a fresh flag of false.
		RegieOID oid = new RegieOID();
		oid.m_strIdRegie = m_strIdRegie;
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
