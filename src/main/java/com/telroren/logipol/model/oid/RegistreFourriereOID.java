/*
 * Key object for records of bean type "REGISTRE_FOURRIERE", identified by the string in
 * m_strIdRegistreFourriere. That value drives equals, hashCode, isValid, toString and copy, while
 * the new-record flag is separate state set by callers. An instance made with the no-arg
 * constructor has a null id and is invalid until setIdRegistreFourriere gives it one.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class RegistreFourriereOID implements OID
{
	
	private String m_strIdRegistreFourriere;
	
	/**
	 * Kept apart from identity, so marking a key new or not never changes its equality or hash.
	 */
	private boolean m_isNew = false;

	/**
	 * Constructor
	 */
	public RegistreFourriereOID()
	{
		super();
	}

	/**
	 * Method setIdRegistreFourriere
	 */
	public void setIdRegistreFourriere(String strIdRegistreFourriere)
	{
		m_strIdRegistreFourriere = strIdRegistreFourriere;
	}
	/**
	 * Method getIdRegistreFourriere
	 */
	public String getIdRegistreFourriere()
	{
		return m_strIdRegistreFourriere;
	}
	
	/**
	 * Method getBeanId
	 */
	public String getBeanId()
	{
		return "REGISTRE_FOURRIERE";
	}

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// Seeded with 23 and folding in the id, so two instances that equals matches give the same
		// value.
		return HashToolkit.hash(23, m_strIdRegistreFourriere);
	}

	public boolean isValid()
	{
		if(m_strIdRegistreFourriere == null) return false;
		return true;
	}
	/**
	 * Method equals
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof RegistreFourriereOID)
		{
			RegistreFourriereOID oid = (RegistreFourriereOID)obj;
			if(m_strIdRegistreFourriere == null)
			{
				// Null-id branch: a reference test that succeeds only when the other id is null
				// too.
				if (oid.getIdRegistreFourriere() != m_strIdRegistreFourriere) return false;
			}
			else
			{
				if (m_strIdRegistreFourriere.equals(oid.getIdRegistreFourriere()) == false) return false;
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
		// Produces "{m_strIdRegistreFourriere=" followed by the id, or by null when unset, and a
		// closing brace.
		sb.append("{m_strIdRegistreFourriere=").append(m_strIdRegistreFourriere);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Method copy
	 */
	public OID copy()
	{
		// Copies the id field directly; the copy's new flag stays false.
		RegistreFourriereOID oid = new RegistreFourriereOID();
		oid.m_strIdRegistreFourriere = m_strIdRegistreFourriere;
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
