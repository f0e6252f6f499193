/*
 * Holds one identity-and-address record tied to an object, keyed by an ObjetIdentiteOID. Every
 * setter calls the inherited setModified only when its new value differs from the stored one. The
 * identity id is read from the OID when one is set, and from a private field otherwise. hashCode,
 * equals and copy all read it through getIdIdentite, so they see the same id. Equality and hashing
 * cover the same 23 values in the same order, and equals reads the other side only through
 * IObjetIdentiteBean getters, so another implementation of that interface can compare equal to
 * this one.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IObjetIdentiteBean;
import com.telroren.logipol.model.oid.ObjetIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * The only constructor is package-private, so new instances come from code in this package,
 * including copy.
 */
public class ObjetIdentiteBean extends AbstractBean implements IObjetIdentiteBean 
{
	/**
	 * Null until setOID succeeds. Once set, it overrides m_strIdIdentite in getIdIdentite, and it
	 * is never carried into a copy.
	 */
	private OID m_oid;
	/**
	 * Read only while m_oid is null. Within this class, only copy writes it, with the id the
	 * source reported.
	 */
	private String m_strIdIdentite;
	private String m_strIdObjet;
	private String m_strIdQualiteObjet;
	private String m_strCodePays;
	private String m_strIdCivilite;
	private String m_strIdRue;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private String m_strNumVoie;
	private String m_strLibelleVoie;
	private String m_strComplementAdresse;
	private String m_strCodePostal;
	private String m_strVille;
	private String m_strNom;
	private String m_strPrenom;
	private String m_strTelephone;
	private boolean m_bRueIsLocal;
	private boolean m_bAdresseInconnue;
	private String m_strEmail;
	private String m_strFax;
	private Date m_dtDateAnonymisation;

	/**
	 * Leaves every reference field null, both flags false and no OID.
	 */
	ObjetIdentiteBean() 
	{
		
	}

	/**
	 * Returns true even while m_oid is still null, so callers cannot use it to test whether setOID
	 * has been called.
	 */
	public boolean hasOID() 
	{
		return true;
	}

	/**
	 * May return null before the first successful setOID.
	 */
	public OID getOID() 
	{
		return m_oid;
	}

	/**
	 * Accepts only ObjetIdentiteOID instances. A null argument also fails the instanceof test and
	 * throws, so an OID can be replaced but never cleared.
	 */
	public void setOID(OID p_oid)
	{
		if (p_oid instanceof ObjetIdentiteOID == false)
		{
			throw new InvalidOIDImplementationException("Error while setting OID ObjetIdentite, ObjetIdentiteOID implementation is expected");
		}
		// The first assignment, made while m_oid is still null, does not call setModified. Only
		// replacing an existing OID with an unequal one does, for example going from an OID for id
		// A to one for id B.
		if (m_oid != null && m_oid.equals(p_oid) == false)
		{
			setModified();
		}
		// Assigned even when equal to the current OID, which leaves the modified state untouched.
		m_oid = p_oid;
	}

	/**
	 * Starts from 23 and folds in the same 23 values that equals compares, in the same order, so
	 * two ObjetIdentiteBean instances that equals accepts feed identical inputs to
	 * HashToolkit.hash. The id comes from getIdIdentite, so setting or replacing the OID changes
	 * the hash. Changing the OID or any field while the bean sits in a HashMap or HashSet leaves
	 * it filed under its old hash.
	 */
	@Override
	public int hashCode() 
	{
		int hash = 23;
		hash = HashToolkit.hash(hash, getIdIdentite());
		hash = HashToolkit.hash(hash, getIdObjet());
		hash = HashToolkit.hash(hash, getIdQualiteObjet());
		hash = HashToolkit.hash(hash, getCodePays());
		hash = HashToolkit.hash(hash, getIdCivilite());
		hash = HashToolkit.hash(hash, getIdRue());
		hash = HashToolkit.hash(hash, getHoroAgentCreation());
		hash = HashToolkit.hash(hash, getHoroAgentModification());
		hash = HashToolkit.hash(hash, getHoroDateCreation());
		hash = HashToolkit.hash(hash, getHoroDateModification());
		hash = HashToolkit.hash(hash, getNumVoie());
		hash = HashToolkit.hash(hash, getLibelleVoie());
		hash = HashToolkit.hash(hash, getComplementAdresse());
		hash = HashToolkit.hash(hash, getCodePostal());
		hash = HashToolkit.hash(hash, getVille());
		hash = HashToolkit.hash(hash, getNom());
		hash = HashToolkit.hash(hash, getPrenom());
		hash = HashToolkit.hash(hash, getTelephone());
		hash = HashToolkit.hash(hash, getRueIsLocal());
		hash = HashToolkit.hash(hash, getAdresseInconnue());
		hash = HashToolkit.hash(hash, getEmail());
		hash = HashToolkit.hash(hash, getFax());
		hash = HashToolkit.hash(hash, getDateAnonymisation());
		return hash;
	}

	/**
	 * The OID wins whenever one is set: with an OID reporting id A and m_strIdIdentite holding B,
	 * this returns A. The cast cannot fail because setOID only stores ObjetIdentiteOID instances.
	 */
	public String getIdIdentite() 
	{
		// get idIdentite from OID
		if (m_oid != null)
		{
			return ((ObjetIdentiteOID) m_oid).getIdIdentite();
		}

		// Reached only when there is no OID, as in a bean produced by copy.
		return m_strIdIdentite;
	}

	/**
	 * Every setter follows this pattern: when areEqual reports that the new value differs,
	 * setModified is called and the field is replaced. An equal value leaves both the field and
	 * the modified state untouched, so setting a field to what it already holds never marks the
	 * bean modified.
	 */
	public void setIdObjet(String p_strIdObjet) 
	{
		if (areEqual(p_strIdObjet, m_strIdObjet) == false)
		{
			setModified();
			m_strIdObjet = p_strIdObjet;
		}
	}

	public String getIdObjet() 
	{
		return m_strIdObjet;
	}

	public void setIdQualiteObjet(String p_strIdQualiteObjet) 
	{
		if (areEqual(p_strIdQualiteObjet, m_strIdQualiteObjet) == false)
		{
			setModified();
			m_strIdQualiteObjet = p_strIdQualiteObjet;
		}
	}

	public String getIdQualiteObjet() 
	{
		return m_strIdQualiteObjet;
	}

	public void setCodePays(String p_strCodePays) 
	{
		if (areEqual(p_strCodePays, m_strCodePays) == false)
		{
			setModified();
			m_strCodePays = p_strCodePays;
		}
	}

	public String getCodePays() 
	{
		return m_strCodePays;
	}

	public void setIdCivilite(String p_strIdCivilite) 
	{
		if (areEqual(p_strIdCivilite, m_strIdCivilite) == false)
		{
			setModified();
			m_strIdCivilite = p_strIdCivilite;
		}
	}

	public String getIdCivilite() 
	{
		return m_strIdCivilite;
	}

	public void setIdRue(String p_strIdRue) 
	{
		if (areEqual(p_strIdRue, m_strIdRue) == false)
		{
			setModified();
			m_strIdRue = p_strIdRue;
		}
	}

	public String getIdRue() 
	{
		return m_strIdRue;
	}

	public void setHoroAgentCreation(String p_strHoroAgentCreation) 
	{
		if (areEqual(p_strHoroAgentCreation, m_strHoroAgentCreation) == false)
		{
			setModified();
			m_strHoroAgentCreation = p_strHoroAgentCreation;
		}
	}

	public String getHoroAgentCreation() 
	{
		return m_strHoroAgentCreation;
	}

	public void setHoroAgentModification(String p_strHoroAgentModification) 
	{
		if (areEqual(p_strHoroAgentModification, m_strHoroAgentModification) == false)
		{
			setModified();
			m_strHoroAgentModification = p_strHoroAgentModification;
		}
	}

	public String getHoroAgentModification() 
	{
		return m_strHoroAgentModification;
	}

	/**
	 * The stored Date is the caller's own object. Mutating it afterwards changes this bean's value
	 * without a setter call, so setModified is not triggered.
	 */
	public void setHoroDateCreation(Date p_dtHoroDateCreation) 
	{
		if (areEqual(p_dtHoroDateCreation, m_dtHoroDateCreation) == false)
		{
			setModified();
			m_dtHoroDateCreation = p_dtHoroDateCreation;
		}
	}

	public Date getHoroDateCreation() 
	{
		return m_dtHoroDateCreation;
	}

	public void setHoroDateModification(Date p_dtHoroDateModification) 
	{
		if (areEqual(p_dtHoroDateModification, m_dtHoroDateModification) == false)
		{
			setModified();
			m_dtHoroDateModification = p_dtHoroDateModification;
		}
	}

	public Date getHoroDateModification() 
	{
		return m_dtHoroDateModification;
	}

	public void setNumVoie(String p_strNumVoie) 
	{
		if (areEqual(p_strNumVoie, m_strNumVoie) == false)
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
		if (areEqual(p_strLibelleVoie, m_strLibelleVoie) == false)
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
		if (areEqual(p_strComplementAdresse, m_strComplementAdresse) == false)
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
		if (areEqual(p_strCodePostal, m_strCodePostal) == false)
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
		if (areEqual(p_strVille, m_strVille) == false)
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
		if (areEqual(p_strNom, m_strNom) == false)
		{
			setModified();
			m_strNom = p_strNom;
		}
	}

	public String getNom() 
	{
		return m_strNom;
	}

	public void setPrenom(String p_strPrenom) 
	{
		if (areEqual(p_strPrenom, m_strPrenom) == false)
		{
			setModified();
			m_strPrenom = p_strPrenom;
		}
	}

	public String getPrenom() 
	{
		return m_strPrenom;
	}

	public void setTelephone(String p_strTelephone) 
	{
		if (areEqual(p_strTelephone, m_strTelephone) == false)
		{
			setModified();
			m_strTelephone = p_strTelephone;
		}
	}

	public String getTelephone() 
	{
		return m_strTelephone;
	}

	/**
	 * Boolean fields go through the same areEqual check, so flipping true to false marks the bean
	 * modified, while setting false again does not.
	 */
	public void setRueIsLocal(boolean p_bRueIsLocal) 
	{
		if (areEqual(p_bRueIsLocal, m_bRueIsLocal) == false)
		{
			setModified();
			m_bRueIsLocal = p_bRueIsLocal;
		}
	}

	public boolean getRueIsLocal() 
	{
		return m_bRueIsLocal;
	}

	public void setAdresseInconnue(boolean p_bAdresseInconnue) 
	{
		if (areEqual(p_bAdresseInconnue, m_bAdresseInconnue) == false)
		{
			setModified();
			m_bAdresseInconnue = p_bAdresseInconnue;
		}
	}

	public boolean getAdresseInconnue() 
	{
		return m_bAdresseInconnue;
	}

	public void setEmail(String p_strEmail) 
	{
		if (areEqual(p_strEmail, m_strEmail) == false)
		{
			setModified();
			m_strEmail = p_strEmail;
		}
	}

	public String getEmail() 
	{
		return m_strEmail;
	}

	public void setFax(String p_strFax) 
	{
		if (areEqual(p_strFax, m_strFax) == false)
		{
			setModified();
			m_strFax = p_strFax;
		}
	}

	public String getFax() 
	{
		return m_strFax;
	}

	public void setDateAnonymisation(Date p_dtDateAnonymisation) 
	{
		if (areEqual(p_dtDateAnonymisation, m_dtDateAnonymisation) == false)
		{
			setModified();
			m_dtDateAnonymisation = p_dtDateAnonymisation;
		}
	}

	public Date getDateAnonymisation() 
	{
		return m_dtDateAnonymisation;
	}

	/**
	 * Compares field by field through getters and returns false at the first mismatch. Two nulls
	 * count as equal; a null against a non-null does not. The OID itself is never compared, only
	 * the id that getIdIdentite derives from it. Beans holding different OIDs are therefore equal
	 * if those OIDs report the same id and all other fields match.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (obj instanceof IObjetIdentiteBean == false)
		{
			// Anything that is not an IObjetIdentiteBean is left to the superclass equals. This
			// includes null, since instanceof is false for null.
			return super.equals(obj);
		}

		IObjetIdentiteBean other = (IObjetIdentiteBean) obj;

		// compare idIdentite
		if (getIdIdentite() != null)
		{
			// The derived id is compared first, so a bean with an OID and a copy without one still
			// match when the OID's id equals the copied string.
			if (getIdIdentite().equals(other.getIdIdentite()) == false)
			{
				return false;
			}
		}
		else
		{
			// Each reference field repeats this null-on-this-side branch. For example, a null nom
			// here against "X" on the other bean returns false, while null against null falls
			// through to the next field.
			if (other.getIdIdentite() != null)
			{
				return false;
			}
		}

		// compare idObjet
		if (getIdObjet() != null)
		{
			if (getIdObjet().equals(other.getIdObjet()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getIdObjet() != null)
			{
				return false;
			}
		}

		// compare idQualiteObjet
		if (getIdQualiteObjet() != null)
		{
			if (getIdQualiteObjet().equals(other.getIdQualiteObjet()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getIdQualiteObjet() != null)
			{
				return false;
			}
		}

		// compare codePays
		if (getCodePays() != null)
		{
			if (getCodePays().equals(other.getCodePays()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getCodePays() != null)
			{
				return false;
			}
		}

		// compare idCivilite
		if (getIdCivilite() != null)
		{
			if (getIdCivilite().equals(other.getIdCivilite()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getIdCivilite() != null)
			{
				return false;
			}
		}

		// compare idRue
		if (getIdRue() != null)
		{
			if (getIdRue().equals(other.getIdRue()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getIdRue() != null)
			{
				return false;
			}
		}

		// compare horoAgentCreation
		if (getHoroAgentCreation() != null)
		{
			if (getHoroAgentCreation().equals(other.getHoroAgentCreation()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getHoroAgentCreation() != null)
			{
				return false;
			}
		}

		// compare horoAgentModification
		if (getHoroAgentModification() != null)
		{
			if (getHoroAgentModification().equals(other.getHoroAgentModification()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getHoroAgentModification() != null)
			{
				return false;
			}
		}

		// compare horoDateCreation
		if (getHoroDateCreation() != null)
		{
			if (getHoroDateCreation().equals(other.getHoroDateCreation()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getHoroDateCreation() != null)
			{
				return false;
			}
		}

		// compare horoDateModification
		if (getHoroDateModification() != null)
		{
			if (getHoroDateModification().equals(other.getHoroDateModification()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getHoroDateModification() != null)
			{
				return false;
			}
		}

		// compare numVoie
		if (getNumVoie() != null)
		{
			if (getNumVoie().equals(other.getNumVoie()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getNumVoie() != null)
			{
				return false;
			}
		}

		// compare libelleVoie
		if (getLibelleVoie() != null)
		{
			if (getLibelleVoie().equals(other.getLibelleVoie()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getLibelleVoie() != null)
			{
				return false;
			}
		}

		// compare complementAdresse
		if (getComplementAdresse() != null)
		{
			if (getComplementAdresse().equals(other.getComplementAdresse()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getComplementAdresse() != null)
			{
				return false;
			}
		}

		// compare codePostal
		if (getCodePostal() != null)
		{
			if (getCodePostal().equals(other.getCodePostal()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getCodePostal() != null)
			{
				return false;
			}
		}

		// compare ville
		if (getVille() != null)
		{
			if (getVille().equals(other.getVille()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getVille() != null)
			{
				return false;
			}
		}

		// compare nom
		if (getNom() != null)
		{
			if (getNom().equals(other.getNom()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getNom() != null)
			{
				return false;
			}
		}

		// compare prenom
		if (getPrenom() != null)
		{
			if (getPrenom().equals(other.getPrenom()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getPrenom() != null)
			{
				return false;
			}
		}

		// compare telephone
		if (getTelephone() != null)
		{
			if (getTelephone().equals(other.getTelephone()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getTelephone() != null)
			{
				return false;
			}
		}

		// compare rueIsLocal
		if (m_bRueIsLocal != other.getRueIsLocal())
		{
			// The two flags are primitives, so they are compared directly with != and have no null
			// case.
			return false;
		}

		// compare adresseInconnue
		if (m_bAdresseInconnue != other.getAdresseInconnue())
		{
			return false;
		}

		// compare email
		if (getEmail() != null)
		{
			if (getEmail().equals(other.getEmail()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getEmail() != null)
			{
				return false;
			}
		}

		// compare fax
		if (getFax() != null)
		{
			if (getFax().equals(other.getFax()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getFax() != null)
			{
				return false;
			}
		}

		// compare dateAnonymisation
		if (getDateAnonymisation() != null)
		{
			if (getDateAnonymisation().equals(other.getDateAnonymisation()) == false)
			{
				return false;
			}
		}
		else
		{
			if (other.getDateAnonymisation() != null)
			{
				return false;
			}
		}

		// Reached only when all 23 values matched.
		return true;
	}

	public IObjetIdentiteBean copy()
	{
		// The OID is not carried over, so the copy has no OID and its getIdIdentite returns the
		// copied m_strIdIdentite, which holds the id the source reports through getIdIdentite.
		// The new bean is built by the package-private constructor and starts from that state
		// rather than from the source's modified flag.
		ObjetIdentiteBean out = new ObjetIdentiteBean();
		// Example: a source whose OID reports id A yields a copy with m_strIdIdentite set to A and
		// a null OID. That copy equals the source under equals as long as the other fields match,
		// and has the same hashCode.
		out.m_strIdIdentite = getIdIdentite();
		out.m_strIdObjet = m_strIdObjet;
		out.m_strIdQualiteObjet = m_strIdQualiteObjet;
		out.m_strCodePays = m_strCodePays;
		out.m_strIdCivilite = m_strIdCivilite;
		out.m_strIdRue = m_strIdRue;
		out.m_strHoroAgentCreation = m_strHoroAgentCreation;
		out.m_strHoroAgentModification = m_strHoroAgentModification;
		// Date fields are shared by reference with the source, so mutating one such Date object
		// changes the value seen through both beans.
		out.m_dtHoroDateCreation = m_dtHoroDateCreation;
		out.m_dtHoroDateModification = m_dtHoroDateModification;
		out.m_strNumVoie = m_strNumVoie;
		out.m_strLibelleVoie = m_strLibelleVoie;
		out.m_strComplementAdresse = m_strComplementAdresse;
		out.m_strCodePostal = m_strCodePostal;
		out.m_strVille = m_strVille;
		out.m_strNom = m_strNom;
		out.m_strPrenom = m_strPrenom;
		out.m_strTelephone = m_strTelephone;
		out.m_bRueIsLocal = m_bRueIsLocal;
		out.m_bAdresseInconnue = m_bAdresseInconnue;
		out.m_strEmail = m_strEmail;
		out.m_strFax = m_strFax;
		out.m_dtDateAnonymisation = m_dtDateAnonymisation;
		// Fields are assigned directly rather than through the setters, so this method never calls
		// setModified on the copy.
		return out;
	}

}
