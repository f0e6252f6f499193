/*
 * Holds an identifier, a label and an active flag, and records edits through the inherited
 * setModified. Once an OID is attached, the identifier is read from it; before that, only a value
 * written by copy is returned. The setters flag a change only for a real difference, and equals
 * and hashCode both use the same three values, so they agree.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITypeRestituantAnimalBean;
import com.telroren.logipol.model.oid.TypeRestituantAnimalOID;
import com.telroren.util.HashToolkit;

public class TypeRestituantAnimalBean extends AbstractBean implements ITypeRestituantAnimalBean
{
	private OID		m_oid;
	private String	m_strIdRestituantAnim;
	private String	m_strLibelle;
	private boolean	m_bActif;

	/**
	 * The constructor is package-private, so only code in this package creates instances.
	 */
	TypeRestituantAnimalBean()
	{
	}

	@Override
	public boolean hasOID()
	{
		return (true);
	}

	@Override
	public OID getOID()
	{
		return (m_oid);
	}

	/**
	 * Null, or any other OID type, throws InvalidOIDImplementationException, because
	 * getIdRestituantAnim casts to TypeRestituantAnimalOID. A first assignment leaves the bean
	 * unmodified; only replacing a different OID flags it.
	 */
	@Override
	public void setOID(OID oid)
	{
		if (!(oid instanceof TypeRestituantAnimalOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID TypeRestituantAnimal, TypeRestituantAnimalOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(oid))
		{
			setModified();
		}
		m_oid = oid;
	}

	public int hashCode()
	{
		int nResult = 23;
		nResult = HashToolkit.hash(nResult, getIdRestituantAnim());
		nResult = HashToolkit.hash(nResult, getLibelle());
		nResult = HashToolkit.hash(nResult, getActif());
		return (nResult);
	}

	/**
	 * With no OID, this returns the field that only copy fills, so a fresh bean yields null.
	 */
	public String getIdRestituantAnim()
	{
		return (m_oid != null ? ((TypeRestituantAnimalOID) m_oid).getIdRestituantAnim() : m_strIdRestituantAnim);
	}

	/**
	 * When areEqual reports the same value, neither the field nor the modified state changes.
	 */
	public void setLibelle(String strLibelle)
	{
		if (!areEqual(strLibelle, m_strLibelle))
		{
			setModified();
			m_strLibelle = strLibelle;
		}
	}

	public String getLibelle()
	{
		return (m_strLibelle);
	}

	public void setActif(boolean bActif)
	{
		if (!areEqual(bActif, m_bActif))
		{
			setModified();
			m_bActif = bActif;
		}
	}

	public boolean getActif()
	{
		return (m_bActif);
	}

	/**
	 * Any ITypeRestituantAnimalBean implementation can match; the identifier and label are
	 * compared null-safely, then the flag.
	 */
	public boolean equals(Object object)
	{
		if (object instanceof ITypeRestituantAnimalBean)
		{
			ITypeRestituantAnimalBean other = (ITypeRestituantAnimalBean) object;
			if (getIdRestituantAnim() != null ? !getIdRestituantAnim().equals(other.getIdRestituantAnim()) : other.getIdRestituantAnim() != null)
			{
				return (false);
			}
			if (getLibelle() != null ? !getLibelle().equals(other.getLibelle()) : other.getLibelle() != null)
			{
				return (false);
			}
			if (!(m_bActif == other.getActif()))
			{
				return (false);
			}
			return (true);
		}
		else
		{
			return (super.equals(object));
		}
	}

	/**
	 * The copy has no OID: the identifier is read once through getIdRestituantAnim and kept as a
	 * plain string, so it still equals its source.
	 */
	public ITypeRestituantAnimalBean copy()
	{
		TypeRestituantAnimalBean bean = new TypeRestituantAnimalBean();
		bean.m_strIdRestituantAnim = getIdRestituantAnim();
		bean.m_strLibelle = m_strLibelle;
		bean.m_bActif = m_bActif;
		return (bean);
	}
}
