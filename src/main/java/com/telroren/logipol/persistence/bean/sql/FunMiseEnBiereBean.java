/*
 * Holds one row keyed by an IdPv value, with a place text and a date, as a bean whose setters mark
 * it modified only on real changes. The key lives in m_strIdPv until setOID installs a
 * FunMiseEnBiereOID. From then on getIdPv reads it from the OID and setIdPv refuses changes, so
 * the key must be set before the OID. equals and hashCode cover the same three values, and copy
 * yields a bean with no OID that holds the key as a string.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFunMiseEnBiereBean;
import com.telroren.logipol.model.oid.FunMiseEnBiereOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class FunMiseEnBiereBean extends AbstractBean implements IFunMiseEnBiereBean
{

	private OID m_oid;

	private String m_strIdPv;

	private String m_strLieuInhumation;

	private Date m_dtDateInhumation;

	FunMiseEnBiereBean()
	{
		//Package-private constructor
	}

	public boolean hasOID()
	{
		return true;
	}

	public OID getOID()
	{
		return m_oid;
	}

	public void setOID(OID oid)
	{
		// A null OID or any other OID type throws, so the OID can be replaced but not removed.
		// Replacing one OID with an unequal one marks the bean modified, while the first
		// assignment does not.
		if (oid instanceof FunMiseEnBiereOID)
		{
			if (m_oid != null && !m_oid.equals(oid))
			{
				setModified();
			}

			m_oid = oid;
		}
		else
		{
			throw new InvalidOIDImplementationException("Error while setting OID FunMiseEnBiere, FunMiseEnBiereOID implementation is expected");
		}
	}

	public int hashCode()
	{
		int result = 23;
		result = HashToolkit.hash(result, getIdPv());
		result = HashToolkit.hash(result, getLieuInhumation());
		result = HashToolkit.hash(result, getDateInhumation());
		return result;
	}

	/**
	 * Throws IllegalStateException as soon as an OID is present, even if the value matches the
	 * OID's key. Calling order matters: set the key first, then call setOID.
	 */
	public void setIdPv(String strIdPv)
	{
		if (m_oid != null)
		{
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		if (!areEqual(strIdPv, m_strIdPv))
		{
			setModified();
			m_strIdPv = strIdPv;
		}
	}

	public String getIdPv()
	{
		// After setOID the stored m_strIdPv is ignored. For example, a field value of "A" with an
		// OID keyed "B" yields "B".
		if (m_oid != null)
		{
			return ((FunMiseEnBiereOID) m_oid).getIdPv();
		}
		return m_strIdPv;
	}

	public void setLieuInhumation(String strLieuInhumation)
	{
		if (!areEqual(strLieuInhumation, m_strLieuInhumation))
		{
			setModified();
			m_strLieuInhumation = strLieuInhumation;
		}
	}

	public String getLieuInhumation()
	{
		return m_strLieuInhumation;
	}

	public void setDateInhumation(Date dtDateInhumation)
	{
		if (!areEqual(dtDateInhumation, m_dtDateInhumation))
		{
			setModified();
			m_dtDateInhumation = dtDateInhumation;
		}
	}

	public Date getDateInhumation()
	{
		return m_dtDateInhumation;
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof IFunMiseEnBiereBean)
		{
			IFunMiseEnBiereBean bean = (IFunMiseEnBiereBean) obj;
			if (getIdPv() != null)
			{
				if (!getIdPv().equals(bean.getIdPv()))
				{
					return false;
				}
			}
			else if (bean.getIdPv() != null)
			{
				return false;
			}
			if (getLieuInhumation() != null)
			{
				if (!getLieuInhumation().equals(bean.getLieuInhumation()))
				{
					return false;
				}
			}
			else if (bean.getLieuInhumation() != null)
			{
				return false;
			}
			if (getDateInhumation() != null)
			{
				if (!getDateInhumation().equals(bean.getDateInhumation()))
				{
					return false;
				}
			}
			else if (bean.getDateInhumation() != null)
			{
				return false;
			}
			return true;
		}
		return super.equals(obj);
	}

	public IFunMiseEnBiereBean copy()
	{
		// Direct field writes skip setModified and the OID check in setIdPv. The copy starts
		// without an OID, so its key stays editable through setIdPv.
		FunMiseEnBiereBean bean = new FunMiseEnBiereBean();
		bean.m_strIdPv = getIdPv();
		bean.m_strLieuInhumation = m_strLieuInhumation;
		bean.m_dtDateInhumation = m_dtDateInhumation;
		return bean;
	}
}
