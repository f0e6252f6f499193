/*
 * Holds one identity row as a mutable bean: names, address parts, contact numbers, two flags, a
 * numeric type and an anonymisation date. Its key is carried either by an OID or by a plain
 * string. Every setter compares the new value with the old one and calls setModified only on a
 * real change, so the inherited modified state reflects actual edits. getIdIdentite prefers the
 * OID's key over the stored string, and equals and hashCode both go through that getter. copy
 * produces a bean without an OID that keeps the key as a plain string.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFunIdentiteSimpleBean;
import com.telroren.logipol.model.oid.FunIdentiteSimpleOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Instances come only from this package, through the package-private constructor or through
 * copy().
 */
public class FunIdentiteSimpleBean extends AbstractBean implements IFunIdentiteSimpleBean
{

	/**
	 * Key holder. Once set, it is always a FunIdentiteSimpleOID, because setOID rejects every
	 * other type including null, and it then takes precedence over m_strIdIdentite.
	 */
	private OID m_oid;

	/**
	 * Key used while no OID is present. No setter exists for it here, so copy() is the only shown
	 * code that fills it.
	 */
	private String m_strIdIdentite;

	private String m_strCodePays;

	private String m_strIdCivilite;

	private String m_strIdRue;

	private String m_strIdDefunt;

	private String m_strNumVoie;

	private String m_strLibelleVoie;

	private String m_strComplementAdresse;

	private String m_strCodePostal;

	private String m_strVille;

	private String m_strNom;

	private String m_strPrenom;

	private String m_strTelephone;

	/**
	 * The primitive flags and m_lTypeIdentite start at false and 0 on a fresh bean, and equals
	 * compares them by value with no null case.
	 */
	private boolean m_bRueIsLocal;

	private boolean m_bAdresseInconnue;

	private long m_lTypeIdentite;

	private String m_strParente;

	private String m_strEmail;

	private String m_strFax;

	private Date m_dtDateAnonymisation;

	/**
	 * Every field starts at its default (null, false or 0) and no OID is set, so getIdIdentite
	 * returns null until a key arrives.
	 */
	FunIdentiteSimpleBean()
	{
		//Package-private constructor
	}

	/**
	 * Reports true for every instance, even while getOID still returns null, for example on a
	 * fresh bean or on a copy.
	 */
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
		// A null oid fails this instanceof test and ends in the exception, so the key can be
		// replaced but never cleared.
		if (oid instanceof FunIdentiteSimpleOID)
		{
			// The first assignment, from null, does not mark the bean modified; only swapping one
			// key for a different one does.
			if (m_oid != null && !m_oid.equals(oid))
			{
				setModified();
			}

			m_oid = oid;
		}
		else
		{
			throw new InvalidOIDImplementationException("Error while setting OID FunIdentiteSimple, FunIdentiteSimpleOID implementation is expected");
		}
	}

	public int hashCode()
	{
		// Seeds with 23 and folds every field in a fixed order, using the same fields equals
		// compares, so beans that compare equal get equal hashes. The result changes whenever a
		// setter changes a field.
		int result = 23;
		// Read through the getter, so a key held in an OID and a copied string key with the same
		// text contribute alike.
		result = HashToolkit.hash(result, getIdIdentite());
		result = HashToolkit.hash(result, getCodePays());
		result = HashToolkit.hash(result, getIdCivilite());
		result = HashToolkit.hash(result, getIdRue());
		result = HashToolkit.hash(result, getIdDefunt());
		result = HashToolkit.hash(result, getNumVoie());
		result = HashToolkit.hash(result, getLibelleVoie());
		result = HashToolkit.hash(result, getComplementAdresse());
		result = HashToolkit.hash(result, getCodePostal());
		result = HashToolkit.hash(result, getVille());
		result = HashToolkit.hash(result, getNom());
		result = HashToolkit.hash(result, getPrenom());
		result = HashToolkit.hash(result, getTelephone());
		result = HashToolkit.hash(result, getRueIsLocal());
		result = HashToolkit.hash(result, getAdresseInconnue());
		result = HashToolkit.hash(result, getTypeIdentite());
		result = HashToolkit.hash(result, getParente());
		result = HashToolkit.hash(result, getEmail());
		result = HashToolkit.hash(result, getFax());
		result = HashToolkit.hash(result, getDateAnonymisation());
		return result;
	}

	public String getIdIdentite()
	{
		// Example: with an OID whose key is "A" and m_strIdIdentite set to "B", this returns "A".
		// On a copy, which has no OID, it returns the string taken from the source.
		if (m_oid != null)
		{
			return ((FunIdentiteSimpleOID) m_oid).getIdIdentite();
		}
		return m_strIdIdentite;
	}

	/**
	 * Pattern shared by every setter below: the new value is compared with the current one first,
	 * so assigning an equal value again neither marks the bean modified nor replaces the stored
	 * reference.
	 */
	public void setCodePays(String strCodePays)
	{
		if (!areEqual(strCodePays, m_strCodePays))
		{
			setModified();
			m_strCodePays = strCodePays;
		}
	}

	public String getCodePays()
	{
		return m_strCodePays;
	}

	public void setIdCivilite(String strIdCivilite)
	{
		if (!areEqual(strIdCivilite, m_strIdCivilite))
		{
			setModified();
			m_strIdCivilite = strIdCivilite;
		}
	}

	public String getIdCivilite()
	{
		return m_strIdCivilite;
	}

	public void setIdRue(String strIdRue)
	{
		if (!areEqual(strIdRue, m_strIdRue))
		{
			setModified();
			m_strIdRue = strIdRue;
		}
	}

	public String getIdRue()
	{
		return m_strIdRue;
	}

	public void setIdDefunt(String strIdDefunt)
	{
		if (!areEqual(strIdDefunt, m_strIdDefunt))
		{
			setModified();
			m_strIdDefunt = strIdDefunt;
		}
	}

	public String getIdDefunt()
	{
		return m_strIdDefunt;
	}

	public void setNumVoie(String strNumVoie)
	{
		if (!areEqual(strNumVoie, m_strNumVoie))
		{
			setModified();
			m_strNumVoie = strNumVoie;
		}
	}

	public String getNumVoie()
	{
		return m_strNumVoie;
	}

	public void setLibelleVoie(String strLibelleVoie)
	{
		if (!areEqual(strLibelleVoie, m_strLibelleVoie))
		{
			setModified();
			m_strLibelleVoie = strLibelleVoie;
		}
	}

	public String getLibelleVoie()
	{
		return m_strLibelleVoie;
	}

	public void setComplementAdresse(String strComplementAdresse)
	{
		if (!areEqual(strComplementAdresse, m_strComplementAdresse))
		{
			setModified();
			m_strComplementAdresse = strComplementAdresse;
		}
	}

	public String getComplementAdresse()
	{
		return m_strComplementAdresse;
	}

	public void setCodePostal(String strCodePostal)
	{
		if (!areEqual(strCodePostal, m_strCodePostal))
		{
			setModified();
			m_strCodePostal = strCodePostal;
		}
	}

	public String getCodePostal()
	{
		return m_strCodePostal;
	}

	public void setVille(String strVille)
	{
		if (!areEqual(strVille, m_strVille))
		{
			setModified();
			m_strVille = strVille;
		}
	}

	public String getVille()
	{
		return m_strVille;
	}

	public void setNom(String strNom)
	{
		if (!areEqual(strNom, m_strNom))
		{
			setModified();
			m_strNom = strNom;
		}
	}

	public String getNom()
	{
		return m_strNom;
	}

	public void setPrenom(String strPrenom)
	{
		if (!areEqual(strPrenom, m_strPrenom))
		{
			setModified();
			m_strPrenom = strPrenom;
		}
	}

	public String getPrenom()
	{
		return m_strPrenom;
	}

	public void setTelephone(String strTelephone)
	{
		if (!areEqual(strTelephone, m_strTelephone))
		{
			setModified();
			m_strTelephone = strTelephone;
		}
	}

	public String getTelephone()
	{
		return m_strTelephone;
	}

	public void setRueIsLocal(boolean bRueIsLocal)
	{
		if (!areEqual(bRueIsLocal, m_bRueIsLocal))
		{
			setModified();
			m_bRueIsLocal = bRueIsLocal;
		}
	}

	public boolean getRueIsLocal()
	{
		return m_bRueIsLocal;
	}

	public void setAdresseInconnue(boolean bAdresseInconnue)
	{
		if (!areEqual(bAdresseInconnue, m_bAdresseInconnue))
		{
			setModified();
			m_bAdresseInconnue = bAdresseInconnue;
		}
	}

	public boolean getAdresseInconnue()
	{
		return m_bAdresseInconnue;
	}

	public void setTypeIdentite(long lTypeIdentite)
	{
		if (!areEqual(lTypeIdentite, m_lTypeIdentite))
		{
			setModified();
			m_lTypeIdentite = lTypeIdentite;
		}
	}

	public long getTypeIdentite()
	{
		return m_lTypeIdentite;
	}

	public void setParente(String strParente)
	{
		if (!areEqual(strParente, m_strParente))
		{
			setModified();
			m_strParente = strParente;
		}
	}

	public String getParente()
	{
		return m_strParente;
	}

	public void setEmail(String strEmail)
	{
		if (!areEqual(strEmail, m_strEmail))
		{
			setModified();
			m_strEmail = strEmail;
		}
	}

	public String getEmail()
	{
		return m_strEmail;
	}

	public void setFax(String strFax)
	{
		if (!areEqual(strFax, m_strFax))
		{
			setModified();
			m_strFax = strFax;
		}
	}

	public String getFax()
	{
		return m_strFax;
	}

	/**
	 * The Date reference passed in is stored as is, so later changes made to that Date object show
	 * through this bean without any setModified call.
	 */
	public void setDateAnonymisation(Date dtDateAnonymisation)
	{
		if (!areEqual(dtDateAnonymisation, m_dtDateAnonymisation))
		{
			setModified();
			m_dtDateAnonymisation = dtDateAnonymisation;
		}
	}

	public Date getDateAnonymisation()
	{
		return m_dtDateAnonymisation;
	}

	public boolean equals(Object obj)
	{
		// Any IFunIdentiteSimpleBean implementation qualifies, not just this class; every other
		// object falls through to the inherited equals at the end.
		if (obj instanceof IFunIdentiteSimpleBean)
		{
			IFunIdentiteSimpleBean bean = (IFunIdentiteSimpleBean) obj;
			// Each reference field follows the same null-aware pattern: both null counts as a
			// match, one null is a mismatch, and otherwise String or Date equals decides. The
			// first mismatch returns false at once. For example, codePays null here and "X" on the
			// other bean returns false at the second check.
			if (getIdIdentite() != null)
			{
				if (!getIdIdentite().equals(bean.getIdIdentite()))
				{
					return false;
				}
			}
			else if (bean.getIdIdentite() != null)
			{
				return false;
			}
			if (getCodePays() != null)
			{
				if (!getCodePays().equals(bean.getCodePays()))
				{
					return false;
				}
			}
			else if (bean.getCodePays() != null)
			{
				return false;
			}
			if (getIdCivilite() != null)
			{
				if (!getIdCivilite().equals(bean.getIdCivilite()))
				{
					return false;
				}
			}
			else if (bean.getIdCivilite() != null)
			{
				return false;
			}
			if (getIdRue() != null)
			{
				if (!getIdRue().equals(bean.getIdRue()))
				{
					return false;
				}
			}
			else if (bean.getIdRue() != null)
			{
				return false;
			}
			if (getIdDefunt() != null)
			{
				if (!getIdDefunt().equals(bean.getIdDefunt()))
				{
					return false;
				}
			}
			else if (bean.getIdDefunt() != null)
			{
				return false;
			}
			if (getNumVoie() != null)
			{
				if (!getNumVoie().equals(bean.getNumVoie()))
				{
					return false;
				}
			}
			else if (bean.getNumVoie() != null)
			{
				return false;
			}
			if (getLibelleVoie() != null)
			{
				if (!getLibelleVoie().equals(bean.getLibelleVoie()))
				{
					return false;
				}
			}
			else if (bean.getLibelleVoie() != null)
			{
				return false;
			}
			if (getComplementAdresse() != null)
			{
				if (!getComplementAdresse().equals(bean.getComplementAdresse()))
				{
					return false;
				}
			}
			else if (bean.getComplementAdresse() != null)
			{
				return false;
			}
			if (getCodePostal() != null)
			{
				if (!getCodePostal().equals(bean.getCodePostal()))
				{
					return false;
				}
			}
			else if (bean.getCodePostal() != null)
			{
				return false;
			}
			if (getVille() != null)
			{
				if (!getVille().equals(bean.getVille()))
				{
					return false;
				}
			}
			else if (bean.getVille() != null)
			{
				return false;
			}
			if (getNom() != null)
			{
				if (!getNom().equals(bean.getNom()))
				{
					return false;
				}
			}
			else if (bean.getNom() != null)
			{
				return false;
			}
			if (getPrenom() != null)
			{
				if (!getPrenom().equals(bean.getPrenom()))
				{
					return false;
				}
			}
			else if (bean.getPrenom() != null)
			{
				return false;
			}
			if (getTelephone() != null)
			{
				if (!getTelephone().equals(bean.getTelephone()))
				{
					return false;
				}
			}
			else if (bean.getTelephone() != null)
			{
				return false;
			}
			// Flags and type are read from the fields directly; they hold the same values the
			// getters return.
			if (m_bRueIsLocal != bean.getRueIsLocal())
			{
				return false;
			}
			if (m_bAdresseInconnue != bean.getAdresseInconnue())
			{
				return false;
			}
			if (m_lTypeIdentite != bean.getTypeIdentite())
			{
				return false;
			}
			if (getParente() != null)
			{
				if (!getParente().equals(bean.getParente()))
				{
					return false;
				}
			}
			else if (bean.getParente() != null)
			{
				return false;
			}
			if (getEmail() != null)
			{
				if (!getEmail().equals(bean.getEmail()))
				{
					return false;
				}
			}
			else if (bean.getEmail() != null)
			{
				return false;
			}
			if (getFax() != null)
			{
				if (!getFax().equals(bean.getFax()))
				{
					return false;
				}
			}
			else if (bean.getFax() != null)
			{
				return false;
			}
			if (getDateAnonymisation() != null)
			{
				if (!getDateAnonymisation().equals(bean.getDateAnonymisation()))
				{
					return false;
				}
			}
			else if (bean.getDateAnonymisation() != null)
			{
				return false;
			}
			return true;
		}
		// Reached only when obj is not an IFunIdentiteSimpleBean, null included, so the inherited
		// rule decides.
		return super.equals(obj);
	}

	public IFunIdentiteSimpleBean copy()
	{
		// Fields are written directly, bypassing the setters, so no setModified call is made on
		// the new bean.
		FunIdentiteSimpleBean bean = new FunIdentiteSimpleBean();
		// Uses the getter, so the key survives even when it lives only in the OID. The copy itself
		// gets no OID, so its getOID returns null.
		bean.m_strIdIdentite = getIdIdentite();
		bean.m_strCodePays = m_strCodePays;
		bean.m_strIdCivilite = m_strIdCivilite;
		bean.m_strIdRue = m_strIdRue;
		bean.m_strIdDefunt = m_strIdDefunt;
		bean.m_strNumVoie = m_strNumVoie;
		bean.m_strLibelleVoie = m_strLibelleVoie;
		bean.m_strComplementAdresse = m_strComplementAdresse;
		bean.m_strCodePostal = m_strCodePostal;
		bean.m_strVille = m_strVille;
		bean.m_strNom = m_strNom;
		bean.m_strPrenom = m_strPrenom;
		bean.m_strTelephone = m_strTelephone;
		bean.m_bRueIsLocal = m_bRueIsLocal;
		bean.m_bAdresseInconnue = m_bAdresseInconnue;
		bean.m_lTypeIdentite = m_lTypeIdentite;
		bean.m_strParente = m_strParente;
		bean.m_strEmail = m_strEmail;
		bean.m_strFax = m_strFax;
		// The Date object is shared with the source rather than duplicated; the Strings are
		// immutable.
		bean.m_dtDateAnonymisation = m_dtDateAnonymisation;
		return bean;
	}
}
