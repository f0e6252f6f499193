/*
 * Holds one cremation authorisation: a key, a date and a place. The key can be set directly only
 * until an OID is attached, and the OID then supplies it. Setters store a value and call
 * setModified only when areEqual reports a difference. equals and hashCode cover the same three
 * values, and copy produces a bean without an OID that carries those values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFunAutorisationCremationBean;
import com.telroren.logipol.model.oid.FunAutorisationCremationOID;
import com.telroren.util.HashToolkit;

public class FunAutorisationCremationBean extends AbstractBean implements IFunAutorisationCremationBean
{
	private OID m_oid;
	private String m_strIdPv;
	private java.util.Date m_dtDateCremation;
	private String m_strLieuCremation;

	FunAutorisationCremationBean()
	{
		super();
	}

	public boolean hasOID()
	{
		return true;
	}

	public OID getOID()
	{
		return m_oid;
	}

	/**
	 * Throws for null or for any OID type other than FunAutorisationCremationOID. The bean is
	 * flagged only when an already attached OID is replaced by an unequal one.
	 */
	public void setOID(OID p_oid)
	{
		if(!(p_oid instanceof FunAutorisationCremationOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID FunAutorisationCremation, FunAutorisationCremationOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(p_oid))
		{
			setModified();
		}
		m_oid = p_oid;
	}

	/**
	 * Starts from 23 and hashes the key, date and place in the order equals compares them.
	 */
	public int hashCode()
	{
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdPv()), getDateCremation()), getLieuCremation());
	}

	/**
	 * Once an OID is attached, the key belongs to the OID and this setter throws, even for an
	 * equal value. Before that, it behaves like the other setters, flagging the bean only on a
	 * change.
	 */
	public void setIdPv(String p_strIdPv)
	{
		if (m_oid != null)
		{
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		if (!areEqual(p_strIdPv, m_strIdPv))
		{
			setModified();
			m_strIdPv = p_strIdPv;
		}
	}
	/**
	 * Prefers the OID's key, so a value stored earlier through setIdPv is ignored after an OID is
	 * attached.
	 */
	public String getIdPv()
	{
		if (m_oid != null)
		{
			return ((FunAutorisationCremationOID)m_oid).getIdPv();
		}

		return m_strIdPv;
	}	

	public void setDateCremation(java.util.Date p_dtDateCremation)
	{
		if (!areEqual(p_dtDateCremation, m_dtDateCremation))
		{
			setModified();
			m_dtDateCremation = p_dtDateCremation;
		}
	}

	public java.util.Date getDateCremation()
	{
		return m_dtDateCremation;
	}

	public void setLieuCremation(String p_strLieuCremation)
	{
		if (!areEqual(p_strLieuCremation, m_strLieuCremation))
		{
			setModified();
			m_strLieuCremation = p_strLieuCremation;
		}
	}

	public String getLieuCremation()
	{
		return m_strLieuCremation;
	}

	/**
	 * The values are compared null-safely, in order, and the first mismatch returns false. The OID
	 * itself is not compared. Non-matching types go to the superclass.
	 */
	public boolean equals(Object p_object)
	{
		if (p_object instanceof IFunAutorisationCremationBean)
		{
			IFunAutorisationCremationBean obj = (IFunAutorisationCremationBean)p_object;

			if (getIdPv() != null)
			{
				if (!getIdPv().equals(obj.getIdPv()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getIdPv() != null)
				{
					return false;
				}
			}

			if (getDateCremation() != null)
			{
				if (!getDateCremation().equals(obj.getDateCremation()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getDateCremation() != null)
				{
					return false;
				}
			}

			if (getLieuCremation() != null)
			{
				if (!getLieuCremation().equals(obj.getLieuCremation()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getLieuCremation() != null)
				{
					return false;
				}
			}

			return true;
		}
		return super.equals(p_object);
	}

	/**
	 * The copy has no OID, so setIdPv may be called on it again. Its key is whatever getIdPv
	 * returns here, and the date is the same Date object.
	 */
	public IFunAutorisationCremationBean copy()
	{
		FunAutorisationCremationBean obj = new FunAutorisationCremationBean();

		obj.m_strIdPv = getIdPv();
		obj.m_dtDateCremation = m_dtDateCremation;
		obj.m_strLieuCremation = m_strLieuCremation;

		return obj;
	}

}
