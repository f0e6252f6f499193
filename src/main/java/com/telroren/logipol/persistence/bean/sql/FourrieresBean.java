/*
 * Holds one pound record: a key taken from an attached FourrieresOID, contact and address strings,
 * a name, two approval date and number pairs, and an active flag. Callers change data only through
 * the setters. Each setter compares the new value with areEqual, calls setModified, and then
 * stores, so a repeated write of the same value leaves the bean unflagged. equals and hashCode
 * cover the same fourteen values through the getters, in the same order, which keeps them
 * consistent. copy returns a bean without an OID whose key is the value the OID yields.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFourrieresBean;
import com.telroren.logipol.model.oid.FourrieresOID;
import com.telroren.util.HashToolkit;

public class FourrieresBean extends AbstractBean implements IFourrieresBean
{
	private OID m_oid;
	/**
	 * Used only while no OID is attached. No setter writes it here; copy fills it.
	 */
	private String m_strIdFourriere;
	private String m_strTelephone;
	private String m_strFax;
	private String m_strNumVoie;
	private String m_strLibelleVoie;
	private String m_strComplementAdresse;
	private String m_strCodePostal;
	private String m_strVille;
	private String m_strNom;
	private java.util.Date m_dtDateAgrement;
	private String m_strNumeroAgrement;
	private java.util.Date m_dtDateAgrementGardien;
	private String m_strNumeroAgrementGardien;
	/**
	 * A primitive boolean, so a fresh bean reads false until setActif stores true.
	 */
	private boolean m_bActif;

	/**
	 * Package-private, so beans are created from within this package.
	 */
	FourrieresBean()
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
	 * null fails the instanceof test and throws, like any OID of another type. The modified flag
	 * is set only when an existing OID is replaced by an unequal one. Attaching the first OID does
	 * not flag the bean.
	 */
	public void setOID(OID p_oid)
	{
		if(!(p_oid instanceof FourrieresOID))
		{
			throw new InvalidOIDImplementationException("Error while setting OID Fourrieres, FourrieresOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(p_oid))
		{
			setModified();
		}
		m_oid = p_oid;
	}

	/**
	 * Chains HashToolkit.hash over the fourteen values, starting from 23, in the order equals
	 * checks them. Because the key is read through getIdFourriere, a bean with an OID hashes on
	 * the OID's key.
	 */
	public int hashCode()
	{
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdFourriere()), getTelephone()), getFax()), getNumVoie()), getLibelleVoie()), getComplementAdresse()), getCodePostal()), getVille()), getNom()), getDateAgrement()), getNumeroAgrement()), getDateAgrementGardien()), getNumeroAgrementGardien()), getActif());
	}

	/**
	 * The OID's key overrides the stored field whenever an OID is attached, so two beans with
	 * different OIDs but identical other fields still differ in equals.
	 */
	public String getIdFourriere()
	{
		if (m_oid != null)
		{
			return ((FourrieresOID)m_oid).getIdFourriere();
		}

		return m_strIdFourriere;
	}	

	/**
	 * For example, with the stored value equal to the given one, nothing happens. With a different
	 * value, the bean is flagged before the new value is stored, and the same holds for every
	 * setter below.
	 */
	public void setTelephone(String p_strTelephone)
	{
		if (!areEqual(p_strTelephone, m_strTelephone))
		{
			setModified();
			m_strTelephone = p_strTelephone;
		}
	}

	public String getTelephone()
	{
		return m_strTelephone;
	}

	public void setFax(String p_strFax)
	{
		if (!areEqual(p_strFax, m_strFax))
		{
			setModified();
			m_strFax = p_strFax;
		}
	}

	public String getFax()
	{
		return m_strFax;
	}

	public void setNumVoie(String p_strNumVoie)
	{
		if (!areEqual(p_strNumVoie, m_strNumVoie))
		{
			setModified();
			m_strNumVoie = p_strNumVoie;
		}
	}

	public String getNumVoie()
	{
		return m_strNumVoie;
	}

	public void setLibelleVoie(String p_strLibelleVoie)
	{
		if (!areEqual(p_strLibelleVoie, m_strLibelleVoie))
		{
			setModified();
			m_strLibelleVoie = p_strLibelleVoie;
		}
	}

	public String getLibelleVoie()
	{
		return m_strLibelleVoie;
	}

	public void setComplementAdresse(String p_strComplementAdresse)
	{
		if (!areEqual(p_strComplementAdresse, m_strComplementAdresse))
		{
			setModified();
			m_strComplementAdresse = p_strComplementAdresse;
		}
	}

	public String getComplementAdresse()
	{
		return m_strComplementAdresse;
	}

	public void setCodePostal(String p_strCodePostal)
	{
		if (!areEqual(p_strCodePostal, m_strCodePostal))
		{
			setModified();
			m_strCodePostal = p_strCodePostal;
		}
	}

	public String getCodePostal()
	{
		return m_strCodePostal;
	}

	public void setVille(String p_strVille)
	{
		if (!areEqual(p_strVille, m_strVille))
		{
			setModified();
			m_strVille = p_strVille;
		}
	}

	public String getVille()
	{
		return m_strVille;
	}

	public void setNom(String p_strNom)
	{
		if (!areEqual(p_strNom, m_strNom))
		{
			setModified();
			m_strNom = p_strNom;
		}
	}

	public String getNom()
	{
		return m_strNom;
	}

	/**
	 * The Date is kept by reference. Changing that Date object later will not pass through this
	 * setter, so it will not flag the bean.
	 */
	public void setDateAgrement(java.util.Date p_dtDateAgrement)
	{
		if (!areEqual(p_dtDateAgrement, m_dtDateAgrement))
		{
			setModified();
			m_dtDateAgrement = p_dtDateAgrement;
		}
	}

	public java.util.Date getDateAgrement()
	{
		return m_dtDateAgrement;
	}

	public void setNumeroAgrement(String p_strNumeroAgrement)
	{
		if (!areEqual(p_strNumeroAgrement, m_strNumeroAgrement))
		{
			setModified();
			m_strNumeroAgrement = p_strNumeroAgrement;
		}
	}

	public String getNumeroAgrement()
	{
		return m_strNumeroAgrement;
	}

	public void setDateAgrementGardien(java.util.Date p_dtDateAgrementGardien)
	{
		if (!areEqual(p_dtDateAgrementGardien, m_dtDateAgrementGardien))
		{
			setModified();
			m_dtDateAgrementGardien = p_dtDateAgrementGardien;
		}
	}

	public java.util.Date getDateAgrementGardien()
	{
		return m_dtDateAgrementGardien;
	}

	public void setNumeroAgrementGardien(String p_strNumeroAgrementGardien)
	{
		if (!areEqual(p_strNumeroAgrementGardien, m_strNumeroAgrementGardien))
		{
			setModified();
			m_strNumeroAgrementGardien = p_strNumeroAgrementGardien;
		}
	}

	public String getNumeroAgrementGardien()
	{
		return m_strNumeroAgrementGardien;
	}

	/**
	 * Example: with false stored, setActif(false) leaves the bean unflagged, while setActif(true)
	 * flags it and then stores true.
	 */
	public void setActif(boolean p_bActif)
	{
		if (!areEqual(p_bActif, m_bActif))
		{
			setModified();
			m_bActif = p_bActif;
		}
	}

	public boolean getActif()
	{
		return m_bActif;
	}

	/**
	 * Returns at the first differing value. Reference fields are compared null-safely, so two
	 * nulls match, and a null against a non-null value does not match. The OID object is not
	 * compared, only the key read through getIdFourriere. Any argument that is not an
	 * IFourrieresBean, including null, goes to the superclass equality.
	 */
	public boolean equals(Object p_object)
	{
		if (p_object instanceof IFourrieresBean)
		{
			IFourrieresBean obj = (IFourrieresBean)p_object;

			if (getIdFourriere() != null)
			{
				if (!getIdFourriere().equals(obj.getIdFourriere()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getIdFourriere() != null)
				{
					return false;
				}
			}

			if (getTelephone() != null)
			{
				if (!getTelephone().equals(obj.getTelephone()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getTelephone() != null)
				{
					return false;
				}
			}

			if (getFax() != null)
			{
				if (!getFax().equals(obj.getFax()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getFax() != null)
				{
					return false;
				}
			}

			if (getNumVoie() != null)
			{
				if (!getNumVoie().equals(obj.getNumVoie()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getNumVoie() != null)
				{
					return false;
				}
			}

			if (getLibelleVoie() != null)
			{
				if (!getLibelleVoie().equals(obj.getLibelleVoie()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getLibelleVoie() != null)
				{
					return false;
				}
			}

			if (getComplementAdresse() != null)
			{
				if (!getComplementAdresse().equals(obj.getComplementAdresse()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getComplementAdresse() != null)
				{
					return false;
				}
			}

			if (getCodePostal() != null)
			{
				if (!getCodePostal().equals(obj.getCodePostal()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getCodePostal() != null)
				{
					return false;
				}
			}

			if (getVille() != null)
			{
				if (!getVille().equals(obj.getVille()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getVille() != null)
				{
					return false;
				}
			}

			if (getNom() != null)
			{
				if (!getNom().equals(obj.getNom()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getNom() != null)
				{
					return false;
				}
			}

			if (getDateAgrement() != null)
			{
				if (!getDateAgrement().equals(obj.getDateAgrement()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getDateAgrement() != null)
				{
					return false;
				}
			}

			if (getNumeroAgrement() != null)
			{
				if (!getNumeroAgrement().equals(obj.getNumeroAgrement()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getNumeroAgrement() != null)
				{
					return false;
				}
			}

			if (getDateAgrementGardien() != null)
			{
				if (!getDateAgrementGardien().equals(obj.getDateAgrementGardien()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getDateAgrementGardien() != null)
				{
					return false;
				}
			}

			if (getNumeroAgrementGardien() != null)
			{
				if (!getNumeroAgrementGardien().equals(obj.getNumeroAgrementGardien()))
				{
					return false;
				}
			}
			else
			{
				if (obj.getNumeroAgrementGardien() != null)
				{
					return false;
				}
			}

			// The flag is a primitive, so it is compared directly and needs no null branch.
			if (m_bActif != obj.getActif())
			{
				return false;
			}

			return true;
		}
		return super.equals(p_object);
	}

	/**
	 * Builds a detached bean. The key comes from getIdFourriere, so it reflects the OID when one
	 * is attached, but the copy itself holds no OID. The two Date fields are assigned by
	 * reference, so both beans share the same Date objects.
	 */
	public IFourrieresBean copy()
	{
		FourrieresBean obj = new FourrieresBean();

		obj.m_strIdFourriere = getIdFourriere();
		obj.m_strTelephone = m_strTelephone;
		obj.m_strFax = m_strFax;
		obj.m_strNumVoie = m_strNumVoie;
		obj.m_strLibelleVoie = m_strLibelleVoie;
		obj.m_strComplementAdresse = m_strComplementAdresse;
		obj.m_strCodePostal = m_strCodePostal;
		obj.m_strVille = m_strVille;
		obj.m_strNom = m_strNom;
		obj.m_dtDateAgrement = m_dtDateAgrement;
		obj.m_strNumeroAgrement = m_strNumeroAgrement;
		obj.m_dtDateAgrementGardien = m_dtDateAgrementGardien;
		obj.m_strNumeroAgrementGardien = m_strNumeroAgrementGardien;
		obj.m_bActif = m_bActif;

		return obj;
	}

}
