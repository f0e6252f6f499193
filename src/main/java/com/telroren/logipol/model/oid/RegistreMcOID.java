/*
 * Key object for records of bean type "REGISTRE_MC", holding a single string id. That id decides
 * equality, the hash, validity and the text form. The new-record flag is kept beside it and does
 * not affect identity.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class RegistreMcOID implements OID
{
	
	private String m_strIdRegistreMc;
	
	/**
	 * Starts false; equals and hashCode ignore it, so it can change while the key sits in a
	 * hash-based collection.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public RegistreMcOID()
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
	 * Method getBeanId
	 */
	public String getBeanId()
	{
		return "REGISTRE_MC";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// Seeded with 23 and folding in the id; any two keys that equals matches share a hash.
		return HashToolkit.hash(23, m_strIdRegistreMc);
	}

	public boolean isValid()
	{
		if(m_strIdRegistreMc == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		// A RegistreMcAccesOID with the same registre id is not an instance of this class, so it
		// falls to identity comparison and is unequal.
		if (obj instanceof RegistreMcOID)
		{
			RegistreMcOID oid = (RegistreMcOID)obj;
			if(m_strIdRegistreMc == null)
			{
				// Null id here, so equality holds only when the other id is also null.
				if (oid.getIdRegistreMc() != m_strIdRegistreMc) return false;
			}
			else
			{
				if (m_strIdRegistreMc.equals(oid.getIdRegistreMc()) == false) return false;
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
		sb.append("{m_strIdRegistreMc=").append(m_strIdRegistreMc);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Method copy
	 */
	public OID copy()
	{
		// The new instance gets the id but keeps the default false flag.
		RegistreMcOID oid = new RegistreMcOID();
		oid.m_strIdRegistreMc = m_strIdRegistreMc;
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
