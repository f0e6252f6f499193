/*
 * Key object for records of bean type "RADAR", wrapping one string id that the methods below
 * compare, hash, print and copy. An instance is created empty, filled through setIdRadar, and
 * checked with isValid before use. The new-record flag is extra state that does not affect
 * identity.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class RadarOID implements OID
{
	
	private String m_strIdRadar;
	
	/**
	 * Defaults to false; copy does not carry it over and equals ignores it.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public RadarOID()
	{
		super();
	}

	/**
	 * Method setIdRadar
	 */
	public void setIdRadar(String strIdRadar)
	{
		m_strIdRadar = strIdRadar;
	}
	/**
	 * Method getIdRadar
	 */
	public String getIdRadar()
	{
		return m_strIdRadar;
	}
	
	/**
	 * Method getBeanId
	 */
	public String getBeanId()
	{
		return "RADAR";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// Seeded with 23 and folding in the id, so keys that are equal under equals share a hash.
		return HashToolkit.hash(23, m_strIdRadar);
	}

	public boolean isValid()
	{
		if(m_strIdRadar == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		// Any object that is not a RadarOID, null included, falls through to identity comparison
		// and so gives false.
		if (obj instanceof RadarOID)
		{
			RadarOID oid = (RadarOID)obj;
			if(m_strIdRadar == null)
			{
				if (oid.getIdRadar() != m_strIdRadar) return false;
			}
			else
			{
				if (m_strIdRadar.equals(oid.getIdRadar()) == false) return false;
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
		// Yields text such as "{m_strIdRadar=42}", or "{m_strIdRadar=null}" before the id is set.
		sb.append("{m_strIdRadar=").append(m_strIdRadar);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Method copy
	 */
	public OID copy()
	{
		RadarOID oid = new RadarOID();
		oid.m_strIdRadar = m_strIdRadar;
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
