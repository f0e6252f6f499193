/*
 * Holds one valve reading: a key taken from an attached FourriereValveOID, plus a registry id, a
 * mileage, a reading date and a valve value. Each setter stores a new value only when areEqual
 * reports a difference, and it calls setModified first, so a write of the same value leaves the
 * bean unflagged. equals and hashCode both work over the same five values read through the
 * getters. copy returns a bean that holds those values but no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFourriereValveBean;
import com.telroren.logipol.model.oid.FourriereValveOID;
import com.telroren.util.HashToolkit;

public class FourriereValveBean extends AbstractBean implements IFourriereValveBean
{
	private OID m_oid;
	/**
	 * Read only while no OID is attached. No setter here writes it; only copy fills it.
	 */
	private String m_strIdValve;
	private String m_strIdRegistreFourriere;
	private long m_lKilometrage;
	private java.util.Date m_dtDateReleve;
	private String m_strValve;

	FourriereValveBean()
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
	 * Rejects null as well as any other OID type, because instanceof is false for null. Only
	 * replacing an already set OID with an unequal one flags the bean; the first assignment does
	 * not.
	 */
	public void setOID(OID p_oid)
	{
		if(!(p_oid instanceof FourriereValveOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID FourriereValve, FourriereValveOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(p_oid))
		{
			setModified();
		}
		m_oid = p_oid;
	}

	/**
	 * Folds the five values into one hash, starting from 23, in the same order that equals checks
	 * them, so beans that equals accepts feed identical inputs.
	 */
	public int hashCode()
	{
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdValve()), getIdRegistreFourriere()), getKilometrage()), getDateReleve()), getValve());
	}

	/**
	 * Once an OID is attached its key takes precedence over the stored field, so equals, hashCode
	 * and copy follow the OID's key.
	 */
	public String getIdValve()
	{
		if (m_oid != null)
		{
			return ((FourriereValveOID)m_oid).getIdValve();
		}

		return m_strIdValve;
	}	

	public void setIdRegistreFourriere(String p_strIdRegistreFourriere)
	{
		if (!areEqual(p_strIdRegistreFourriere, m_strIdRegistreFourriere))
		{
			setModified();
			m_strIdRegistreFourriere = p_strIdRegistreFourriere;
		}
	}

	public String getIdRegistreFourriere()
	{
		return m_strIdRegistreFourriere;
	}

	/**
	 * For example, with 1200 stored, setKilometrage(1200) changes nothing, while
	 * setKilometrage(1500) flags the bean and then stores 1500.
	 */
	public void setKilometrage(long p_lKilometrage)
	{
		if (!areEqual(p_lKilometrage, m_lKilometrage))
		{
			setModified();
			m_lKilometrage = p_lKilometrage;
		}
	}

	public long getKilometrage()
	{
		return m_lKilometrage;
	}

	public void setDateReleve(java.util.Date p_dtDateReleve)
	{
		if (!areEqual(p_dtDateReleve, m_dtDateReleve))
		{
			setModified();
			m_dtDateReleve = p_dtDateReleve;
		}
	}

	public java.util.Date getDateReleve()
	{
		return m_dtDateReleve;
	}

	public void setValve(String p_strValve)
	{
		if (!areEqual(p_strValve, m_strValve))
		{
			setModified();
			m_strValve = p_strValve;
		}
	}

	public String getValve()
	{
		return m_strValve;
	}

	/**
	 * Compares field by field through the other bean's getters, and two nulls count as equal. The
	 * OID object itself is not compared, only the key it yields. Any object that is not an
	 * IFourriereValveBean falls back to the superclass equality.
	 */
	public boolean equals(Object p_object)
	{
		if (p_object instanceof IFourriereValveBean)
		{
			IFourriereValveBean obj = (IFourriereValveBean)p_object;

			if (getIdValve() != null)
			{
				if (!getIdValve().equals(obj.getIdValve()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getIdValve() != null)
				{
					return false;
				}
			}

			if (getIdRegistreFourriere() != null)
			{
				if (!getIdRegistreFourriere().equals(obj.getIdRegistreFourriere()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getIdRegistreFourriere() != null)
				{
					return false;
				}
			}

			// The mileage is a primitive, so a direct comparison takes the place of the null
			// checks.
			if (m_lKilometrage != obj.getKilometrage())
			{
				return false;
			}

			if (getDateReleve() != null)
			{
				if (!getDateReleve().equals(obj.getDateReleve()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getDateReleve() != null)
				{
					return false;
				}
			}

			if (getValve() != null)
			{
				if (!getValve().equals(obj.getValve()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getValve() != null)
				{
					return false;
				}
			}

			return true;
		}
		return super.equals(p_object);
	}

	/**
	 * The key is read through getIdValve and stored as a plain field, so the copy has no OID yet
	 * keeps the same key. The Date reference is assigned as is, so both beans share one Date
	 * object.
	 */
	public IFourriereValveBean copy()
	{
		FourriereValveBean obj = new FourriereValveBean();

		obj.m_strIdValve = getIdValve();
		obj.m_strIdRegistreFourriere = m_strIdRegistreFourriere;
		obj.m_lKilometrage = m_lKilometrage;
		obj.m_dtDateReleve = m_dtDateReleve;
		obj.m_strValve = m_strValve;

		return obj;
	}

}
