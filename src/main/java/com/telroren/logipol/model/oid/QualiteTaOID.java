/*
 * Key object for records of bean type "QUALITE_TA". One string id drives equality, hashing,
 * validity and the text form, and a new-record flag sits beside it without taking part in any of
 * these. A caller builds it empty and then sets the id; until then isValid is false.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class QualiteTaOID implements OID
{
	
	private String m_strIdQualiteTa;
	
	/**
	 * Starts false and changes only through setNew; equals, hashCode and copy ignore it.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public QualiteTaOID()
	{
		super();
	}

	/**
	 * Method setIdQualiteTa
	 */
	public void setIdQualiteTa(String strIdQualiteTa)
	{
		m_strIdQualiteTa = strIdQualiteTa;
	}
	/**
	 * Method getIdQualiteTa
	 */
	public String getIdQualiteTa()
	{
		return m_strIdQualiteTa;
	}
	
	/**
	 * Method getBeanId
	 */
	public String getBeanId()
	{
		return "QUALITE_TA";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// Seeded with 23 and folding in the id, so two keys with equal ids hash alike, as equals
		// requires.
		return HashToolkit.hash(23, m_strIdQualiteTa);
	}

	public boolean isValid()
	{
		if(m_strIdQualiteTa == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof QualiteTaOID)
		{
			QualiteTaOID oid = (QualiteTaOID)obj;
			if(m_strIdQualiteTa == null)
			{
				// With a null id, the reference test matches only another key whose id is also
				// null.
				if (oid.getIdQualiteTa() != m_strIdQualiteTa) return false;
			}
			else
			{
				if (m_strIdQualiteTa.equals(oid.getIdQualiteTa()) == false) return false;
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
		sb.append("{m_strIdQualiteTa=").append(m_strIdQualiteTa);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Method copy
	 */
	public OID copy()
	{
		// The copy gets the id but not the flag, so it reports isNew false whatever this key
		// holds.
		QualiteTaOID oid = new QualiteTaOID();
		oid.m_strIdQualiteTa = m_strIdQualiteTa;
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
