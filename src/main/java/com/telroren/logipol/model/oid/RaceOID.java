/*
 * Key object for records of bean type "RACE", built from a single string id set after
 * construction. The id alone decides equality, the hash, validity and the printed form. The
 * new-record flag is held beside it and never takes part in identity.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class RaceOID implements OID
{
	
	private String m_strIdRace;
	
	/**
	 * Changed only by setNew; equals and hashCode do not read it, so toggling it keeps a key's
	 * place in hash maps.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public RaceOID()
	{
		super();
	}

	/**
	 * Method setIdRace
	 */
	public void setIdRace(String strIdRace)
	{
		m_strIdRace = strIdRace;
	}
	/**
	 * Method getIdRace
	 */
	public String getIdRace()
	{
		return m_strIdRace;
	}
	
	/**
	 * Method getBeanId
	 */
	public String getBeanId()
	{
		return "RACE";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		return HashToolkit.hash(23, m_strIdRace);
	}

	public boolean isValid()
	{
		// A key is usable once its id is non-null; an empty string still counts as valid.
		if(m_strIdRace == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof RaceOID)
		{
			RaceOID oid = (RaceOID)obj;
			if(m_strIdRace == null)
			{
				// Here the id is null, so this returns false unless the other id is null too.
				if (oid.getIdRace() != m_strIdRace) return false;
			}
			else
			{
				if (m_strIdRace.equals(oid.getIdRace()) == false) return false;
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
		sb.append("{m_strIdRace=").append(m_strIdRace);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Method copy
	 */
	public OID copy()
	{
		// Copies the id only; the new instance's flag stays at its default of false.
		RaceOID oid = new RaceOID();
		oid.m_strIdRace = m_strIdRace;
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
