/*
 * Holds one row keyed by an IdPv value together with three text attributes, as a bean that records
 * edits through setModified only when a setter actually changes a value. Until setOID installs a
 * FunSoinsConservationOID, the key lives in m_strIdPv. Afterwards getIdPv answers from the OID and
 * setIdPv throws, so the key is fixed before the OID arrives. equals and hashCode both run over
 * the same four values read through getters, and copy returns a bean with no OID that holds the
 * key as a plain string.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFunSoinsConservationBean;
import com.telroren.logipol.model.oid.FunSoinsConservationOID;
import com.telroren.util.HashToolkit;

public class FunSoinsConservationBean extends AbstractBean implements IFunSoinsConservationBean
{

	/**
	 * Non-null only after setOID, and then always a FunSoinsConservationOID; its presence locks
	 * setIdPv.
	 */
	private OID m_oid;

	private String m_strIdPv;

	private String m_strNomThanatopracteur;

	private String m_strPrenomThanatopracteur;

	private String m_strAgrement;

	FunSoinsConservationBean()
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
		// Rejects null as well as other OID types. The first non-null OID does not mark the bean
		// modified; only replacing it with an unequal one does.
		if (oid instanceof FunSoinsConservationOID)
		{
			if (m_oid != null && !m_oid.equals(oid))
			{
				setModified();
			}

			m_oid = oid;
		}
		else
		{
			throw new InvalidOIDImplementationException("Error while setting OID FunSoinsConservation, FunSoinsConservationOID implementation is expected");
		}
	}

	public int hashCode()
	{
		// Seeds with 23, then folds the four values in the same order equals checks them, so equal
		// beans hash alike. Changing any field through a setter changes the hash.
		int result = 23;
		result = HashToolkit.hash(result, getIdPv());
		result = HashToolkit.hash(result, getNomThanatopracteur());
		result = HashToolkit.hash(result, getPrenomThanatopracteur());
		result = HashToolkit.hash(result, getAgrement());
		return result;
	}

	public void setIdPv(String strIdPv)
	{
		// The guard comes before the equality test, so once an OID exists even re-setting the same
		// key throws.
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
		if (m_oid != null)
		{
			return ((FunSoinsConservationOID) m_oid).getIdPv();
		}
		return m_strIdPv;
	}

	public void setNomThanatopracteur(String strNomThanatopracteur)
	{
		if (!areEqual(strNomThanatopracteur, m_strNomThanatopracteur))
		{
			setModified();
			m_strNomThanatopracteur = strNomThanatopracteur;
		}
	}

	public String getNomThanatopracteur()
	{
		return m_strNomThanatopracteur;
	}

	public void setPrenomThanatopracteur(String strPrenomThanatopracteur)
	{
		if (!areEqual(strPrenomThanatopracteur, m_strPrenomThanatopracteur))
		{
			setModified();
			m_strPrenomThanatopracteur = strPrenomThanatopracteur;
		}
	}

	public String getPrenomThanatopracteur()
	{
		return m_strPrenomThanatopracteur;
	}

	public void setAgrement(String strAgrement)
	{
		if (!areEqual(strAgrement, m_strAgrement))
		{
			setModified();
			m_strAgrement = strAgrement;
		}
	}

	public String getAgrement()
	{
		return m_strAgrement;
	}

	public boolean equals(Object obj)
	{
		// Accepts any IFunSoinsConservationBean. Each value is checked null-aware, with both null
		// counting as a match, and the first difference returns false. Any other object, null
		// included, goes to the inherited equals.
		if (obj instanceof IFunSoinsConservationBean)
		{
			IFunSoinsConservationBean bean = (IFunSoinsConservationBean) obj;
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
			if (getNomThanatopracteur() != null)
			{
				if (!getNomThanatopracteur().equals(bean.getNomThanatopracteur()))
				{
					return false;
				}
			}
			else if (bean.getNomThanatopracteur() != null)
			{
				return false;
			}
			if (getPrenomThanatopracteur() != null)
			{
				if (!getPrenomThanatopracteur().equals(bean.getPrenomThanatopracteur()))
				{
					return false;
				}
			}
			else if (bean.getPrenomThanatopracteur() != null)
			{
				return false;
			}
			if (getAgrement() != null)
			{
				if (!getAgrement().equals(bean.getAgrement()))
				{
					return false;
				}
			}
			else if (bean.getAgrement() != null)
			{
				return false;
			}
			return true;
		}
		return super.equals(obj);
	}

	public IFunSoinsConservationBean copy()
	{
		FunSoinsConservationBean bean = new FunSoinsConservationBean();
		// Taking the key through getIdPv keeps it even when it lived only in the OID. The copy has
		// no OID, so setIdPv works on it again.
		bean.m_strIdPv = getIdPv();
		bean.m_strNomThanatopracteur = m_strNomThanatopracteur;
		bean.m_strPrenomThanatopracteur = m_strPrenomThanatopracteur;
		bean.m_strAgrement = m_strAgrement;
		return bean;
	}
}
