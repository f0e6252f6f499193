/*
 * Holds the link between a consigne id and an etablissement id, identified by a
 * BsConsignePointEcoleOID once one is attached. The consigne id acts as the key: it can be set
 * only while no OID exists, and afterwards getIdConsigne reads it from the OID. equals, hashCode
 * and copy all work on the two ids.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBsConsignePointEcoleBean;
import com.telroren.logipol.model.oid.BsConsignePointEcoleOID;
import com.telroren.util.HashToolkit;

public class BsConsignePointEcoleBean extends AbstractBean
	implements IBsConsignePointEcoleBean
{
    private OID m_oid;
    private String m_strIdConsigne;
	private String m_strIdEtablissement;

    BsConsignePointEcoleBean()
    {
        // Nothing to do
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
		if (!(oid instanceof BsConsignePointEcoleOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID BsConsignePointEcole, " +
				"BsConsignePointEcoleOID implementation is expected");
		}
		// Only replacing an existing, unequal OID marks the bean modified; the first assignment
		// does not.
		if (m_oid != null && !m_oid.equals(oid))
		{
			setModified();
		}
		m_oid = oid;
	}

	public int hashCode()
	{
		return HashToolkit.hash(HashToolkit.hash(
			23,
			getIdConsigne()),
			getIdEtablissement());
	}

	/**
	 * Once an OID is attached the id is fixed: the call throws IllegalStateException, even when
	 * the value passed equals the current id.
	 */
	public void setIdConsigne(String idConsigne)
	{
		if (m_oid != null)
		{
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		if (!areEqual(idConsigne, m_strIdConsigne))
		{
			setModified();
			m_strIdConsigne = idConsigne;
		}
	}

	/**
	 * After an OID is attached the stored field is ignored and the OID's id is returned.
	 */
	public String getIdConsigne()
	{
		if (m_oid != null)
		{
			return ((BsConsignePointEcoleOID)m_oid).getIdConsigne();
		}
		return m_strIdConsigne;
	}

	public void setIdEtablissement(String idEtablissement)
	{
		if (!areEqual(idEtablissement, m_strIdEtablissement))
		{
			setModified();
			m_strIdEtablissement = idEtablissement;
		}
	}

	public String getIdEtablissement()
	{
		return m_strIdEtablissement;
	}

	/**
	 * Two nulls match and one null does not, for both ids; non-matching types go to AbstractBean's
	 * equals.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof IBsConsignePointEcoleBean)
		{
			IBsConsignePointEcoleBean o = (IBsConsignePointEcoleBean)obj;
			if (getIdConsigne() != null)
			{
				if (!getIdConsigne().equals(o.getIdConsigne()))
				{
					return false;
				}
			}
			else if (o.getIdConsigne() != null)
			{
				return false;
			}
			if (getIdEtablissement() != null)
			{
				if (!getIdEtablissement().equals(o.getIdEtablissement()))
				{
					return false;
				}
			}
			else if (o.getIdEtablissement() != null)
			{
				return false;
			}
			return true;
		}
		else
		{
			return super.equals(obj);
		}
	}

	public IBsConsignePointEcoleBean copy()
	{
		BsConsignePointEcoleBean o = new BsConsignePointEcoleBean();
		// The copy has no OID, so its setIdConsigne stays callable while its id starts as the
		// original's.
		o.m_strIdConsigne = getIdConsigne();
		o.m_strIdEtablissement = m_strIdEtablissement;
		return o;
	}
}
