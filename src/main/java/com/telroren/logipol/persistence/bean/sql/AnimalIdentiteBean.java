/*
 * Holds one row of the AnimalIdentite table in memory as a bean that tracks its own changes. Each
 * setter compares the incoming value with the stored one through the inherited areEqual and calls
 * the inherited setModified only when they differ, so setting a value that areEqual finds
 * unchanged leaves the modified state alone. The identity key lives in an AnimalIdentiteOID once
 * setOID has run, and getIdIdentite reads it from there, using the plain field only while no OID
 * is set. hashCode and equals walk the same column list through the getters, and copy produces a
 * bean without an OID that keeps the key in its plain field instead.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IAnimalIdentiteBean;
import com.telroren.logipol.model.oid.AnimalIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Bean for table AnimalIdentite.
 */
public class AnimalIdentiteBean extends AbstractBean implements IAnimalIdentiteBean {

	/**
	 * OID
	 */
	private OID m_oid;

	/**
	 * Attribute m_strIdIdentite.
	 */
	private String m_strIdIdentite;

	/**
	 * Attribute m_strIdQualiteAnimaux.
	 */
	private String m_strIdQualiteAnimaux;

	/**
	 * Attribute m_strIdAnimal.
	 */
	private String m_strIdAnimal;

	/**
	 * Attribute m_strCodePays.
	 */
	private String m_strCodePays;

	/**
	 * Attribute m_strIdCivilite.
	 */
	private String m_strIdCivilite;

	/**
	 * Attribute m_strIdRue.
	 */
	private String m_strIdRue;

	/**
	 * Attribute m_strHoroAgentCreation.
	 */
	private String m_strHoroAgentCreation;

	/**
	 * Attribute m_strHoroAgentModification.
	 */
	private String m_strHoroAgentModification;

	/**
	 * Attribute m_dtHoroDateCreation.
	 */
	private Date m_dtHoroDateCreation;

	/**
	 * Attribute m_dtHoroDateModification.
	 */
	private Date m_dtHoroDateModification;

	/**
	 * Attribute m_strNumVoie.
	 */
	private String m_strNumVoie;

	/**
	 * Attribute m_strLibelleVoie.
	 */
	private String m_strLibelleVoie;

	/**
	 * Attribute m_strComplementAdresse.
	 */
	private String m_strComplementAdresse;

	/**
	 * Attribute m_strCodePostal.
	 */
	private String m_strCodePostal;

	/**
	 * Attribute m_strVille.
	 */
	private String m_strVille;

	/**
	 * Attribute m_strNom.
	 */
	private String m_strNom;

	/**
	 * Attribute m_strPrenom.
	 */
	private String m_strPrenom;

	/**
	 * Attribute m_strTelephone.
	 */
	private String m_strTelephone;

	/**
	 * Attribute m_bRueIsLocal.
	 */
	private boolean m_bRueIsLocal;

	/**
	 * Attribute m_bAdresseInconnue.
	 */
	private boolean m_bAdresseInconnue;

	/**
	 * Attribute m_strEmail.
	 */
	private String m_strEmail;

	/**
	 * Attribute m_strFax.
	 */
	private String m_strFax;

	/**
	 * Attribute m_dtDateAnonymisation.
	 */
	private Date m_dtDateAnonymisation;

	/**
	 * Default constructor
	 */
	AnimalIdentiteBean() {
		// Package-private, so beans of this class are created only by code in this package, such
		// as copy below. The base state, including whatever setModified records, starts out as
		// AbstractBean sets it.
		super();
	}
	
	/**
	 * Always answers true, so callers treat every AnimalIdentite bean as keyed by an OID, even
	 * before setOID has run and while getOID still returns null.
	 */
	@Override
	public boolean hasOID() {
		return true;
	}

	@Override
	public OID getOID() {
		// Returns null on a freshly constructed bean and on any bean made by copy, until setOID is
		// called on it.
		return m_oid;
	}

	@Override
	public void setOID(OID oid) {
		// The instanceof test rejects null as well as every other OID class, so setOID(null)
		// throws rather than clearing the key. getIdIdentite depends on this check, because it
		// casts m_oid to AnimalIdentiteOID without testing it again.
		if (!(oid instanceof AnimalIdentiteOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID AnimalIdentite, AnimalIdentiteOID implementation is expected");

		}
		// Set Modification flag
		if ((m_oid != null) && !m_oid.equals(oid)) {
			// Only replacing an existing key counts as a change. For example, going from null to A
			// marks nothing, from A to an equal A marks nothing, and from A to a different B marks
			// the bean modified. So the first assignment after construction or copy never flags
			// the bean.
			setModified();
		}
		// The new OID is stored even when it equals the old one, so afterwards the bean holds the
		// caller's instance rather than its previous one.
		m_oid = oid;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Starts from 23 and folds every column through HashToolkit.hash in a fixed order. It
		// reads through the getters, so the identity comes from the OID when one is set, and a
		// bean and its copy feed in the same key. The columns folded here are the ones equals
		// compares, so add any new column to both in step.
		int result = 23;
		result = HashToolkit.hash(result, getIdIdentite());
		result = HashToolkit.hash(result, getIdQualiteAnimaux());
		result = HashToolkit.hash(result, getIdAnimal());
		result = HashToolkit.hash(result, getCodePays());
		result = HashToolkit.hash(result, getIdCivilite());
		result = HashToolkit.hash(result, getIdRue());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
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
		result = HashToolkit.hash(result, getEmail());
		result = HashToolkit.hash(result, getFax());
		result = HashToolkit.hash(result, getDateAnonymisation());
		// The result depends on columns that the setters can change. A bean that is modified after
		// being placed in a HashSet, or used as a HashMap key, is no longer found under its old
		// hash.
		return result;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getIdIdentite()
	 */
	@Override
	public String getIdIdentite() {
		// Whenever an OID is set, the key is read from it and m_strIdIdentite is ignored. The
		// field matters only for beans without an OID, such as those built by copy. The cast
		// cannot fail, because setOID admits only AnimalIdentiteOID.
		if (m_oid != null) {
			return ((AnimalIdentiteOID) m_oid).getIdIdentite();
		} else {
			return m_strIdIdentite;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setIdQualiteAnimaux(java.lang.String)
	 */
	@Override
	public void setIdQualiteAnimaux(String idQualiteAnimaux) {
		// Every setter below follows this pattern. areEqual compares the new value with the stored
		// one, and only when it reports a difference does the method call setModified and then
		// store the value. When areEqual finds the two values equal, the call leaves both the
		// field and the modified state untouched.
		if (!areEqual(idQualiteAnimaux, m_strIdQualiteAnimaux)) {
			setModified();
			m_strIdQualiteAnimaux = idQualiteAnimaux;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getIdQualiteAnimaux()
	 */
	@Override
	public String getIdQualiteAnimaux() {
		// Returns the stored reference as is; this getter, like the rest, has no side effects and
		// does not involve the OID.
		return m_strIdQualiteAnimaux;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setIdAnimal(java.lang.String)
	 */
	@Override
	public void setIdAnimal(String idAnimal) {
		if (!areEqual(idAnimal, m_strIdAnimal)) {
			setModified();
			m_strIdAnimal = idAnimal;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getIdAnimal()
	 */
	@Override
	public String getIdAnimal() {
		return m_strIdAnimal;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setCodePays(java.lang.String)
	 */
	@Override
	public void setCodePays(String codePays) {
		if (!areEqual(codePays, m_strCodePays)) {
			setModified();
			m_strCodePays = codePays;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getCodePays()
	 */
	@Override
	public String getCodePays() {
		return m_strCodePays;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setIdCivilite(java.lang.String)
	 */
	@Override
	public void setIdCivilite(String idCivilite) {
		if (!areEqual(idCivilite, m_strIdCivilite)) {
			setModified();
			m_strIdCivilite = idCivilite;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getIdCivilite()
	 */
	@Override
	public String getIdCivilite() {
		return m_strIdCivilite;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setIdRue(java.lang.String)
	 */
	@Override
	public void setIdRue(String idRue) {
		if (!areEqual(idRue, m_strIdRue)) {
			setModified();
			m_strIdRue = idRue;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getIdRue()
	 */
	@Override
	public String getIdRue() {
		return m_strIdRue;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setHoroAgentCreation(java.lang.String)
	 */
	@Override
	public void setHoroAgentCreation(String horoAgentCreation) {
		if (!areEqual(horoAgentCreation, m_strHoroAgentCreation)) {
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getHoroAgentCreation()
	 */
	@Override
	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setHoroAgentModification(java.lang.String)
	 */
	@Override
	public void setHoroAgentModification(String horoAgentModification) {
		if (!areEqual(horoAgentModification, m_strHoroAgentModification)) {
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getHoroAgentModification()
	 */
	@Override
	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setHoroDateCreation(java.util.Date)
	 */
	@Override
	public void setHoroDateCreation(Date horoDateCreation) {
		// Dates are kept by reference, so the bean shares the caller's Date object. If that Date
		// is mutated afterwards, this column changes without passing through the setter, and
		// therefore without setModified being called.
		if (!areEqual(horoDateCreation, m_dtHoroDateCreation)) {
			setModified();
			m_dtHoroDateCreation = horoDateCreation;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getHoroDateCreation()
	 */
	@Override
	public Date getHoroDateCreation() {
		// Returns the stored Date itself. A caller that mutates the returned object alters the
		// bean without the change being tracked, and also changes its hashCode.
		return m_dtHoroDateCreation;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setHoroDateModification(java.util.Date)
	 */
	@Override
	public void setHoroDateModification(Date horoDateModification) {
		if (!areEqual(horoDateModification, m_dtHoroDateModification)) {
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getHoroDateModification()
	 */
	@Override
	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setNumVoie(java.lang.String)
	 */
	@Override
	public void setNumVoie(String numVoie) {
		if (!areEqual(numVoie, m_strNumVoie)) {
			setModified();
			m_strNumVoie = numVoie;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getNumVoie()
	 */
	@Override
	public String getNumVoie() {
		return m_strNumVoie;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setLibelleVoie(java.lang.String)
	 */
	@Override
	public void setLibelleVoie(String libelleVoie) {
		if (!areEqual(libelleVoie, m_strLibelleVoie)) {
			setModified();
			m_strLibelleVoie = libelleVoie;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getLibelleVoie()
	 */
	@Override
	public String getLibelleVoie() {
		return m_strLibelleVoie;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setComplementAdresse(java.lang.String)
	 */
	@Override
	public void setComplementAdresse(String complementAdresse) {
		if (!areEqual(complementAdresse, m_strComplementAdresse)) {
			setModified();
			m_strComplementAdresse = complementAdresse;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getComplementAdresse()
	 */
	@Override
	public String getComplementAdresse() {
		return m_strComplementAdresse;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setCodePostal(java.lang.String)
	 */
	@Override
	public void setCodePostal(String codePostal) {
		if (!areEqual(codePostal, m_strCodePostal)) {
			setModified();
			m_strCodePostal = codePostal;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getCodePostal()
	 */
	@Override
	public String getCodePostal() {
		return m_strCodePostal;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setVille(java.lang.String)
	 */
	@Override
	public void setVille(String ville) {
		if (!areEqual(ville, m_strVille)) {
			setModified();
			m_strVille = ville;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getVille()
	 */
	@Override
	public String getVille() {
		return m_strVille;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setNom(java.lang.String)
	 */
	@Override
	public void setNom(String nom) {
		if (!areEqual(nom, m_strNom)) {
			setModified();
			m_strNom = nom;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getNom()
	 */
	@Override
	public String getNom() {
		return m_strNom;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setPrenom(java.lang.String)
	 */
	@Override
	public void setPrenom(String prenom) {
		if (!areEqual(prenom, m_strPrenom)) {
			setModified();
			m_strPrenom = prenom;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getPrenom()
	 */
	@Override
	public String getPrenom() {
		return m_strPrenom;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setTelephone(java.lang.String)
	 */
	@Override
	public void setTelephone(String telephone) {
		if (!areEqual(telephone, m_strTelephone)) {
			setModified();
			m_strTelephone = telephone;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getTelephone()
	 */
	@Override
	public String getTelephone() {
		return m_strTelephone;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setRueIsLocal(boolean)
	 */
	@Override
	public void setRueIsLocal(boolean rueIsLocal) {
		// A new bean starts with false here, the Java default for a boolean field. The first call
		// therefore counts as a change only when it passes a value that areEqual finds different
		// from false.
		if (!areEqual(rueIsLocal, m_bRueIsLocal)) {
			setModified();
			m_bRueIsLocal = rueIsLocal;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getRueIsLocal()
	 */
	@Override
	public boolean getRueIsLocal() {
		return m_bRueIsLocal;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setAdresseInconnue(boolean)
	 */
	@Override
	public void setAdresseInconnue(boolean adresseInconnue) {
		// Like m_bRueIsLocal, this column is a primitive and can never hold null. That is why
		// equals compares both boolean columns with != instead of the null-aware checks it uses
		// for the object columns.
		if (!areEqual(adresseInconnue, m_bAdresseInconnue)) {
			setModified();
			m_bAdresseInconnue = adresseInconnue;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getAdresseInconnue()
	 */
	@Override
	public boolean getAdresseInconnue() {
		return m_bAdresseInconnue;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setEmail(java.lang.String)
	 */
	@Override
	public void setEmail(String email) {
		if (!areEqual(email, m_strEmail)) {
			setModified();
			m_strEmail = email;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getEmail()
	 */
	@Override
	public String getEmail() {
		return m_strEmail;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setFax(java.lang.String)
	 */
	@Override
	public void setFax(String fax) {
		if (!areEqual(fax, m_strFax)) {
			setModified();
			m_strFax = fax;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getFax()
	 */
	@Override
	public String getFax() {
		return m_strFax;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#setDateAnonymisation(java.util.Date)
	 */
	@Override
	public void setDateAnonymisation(Date dateAnonymisation) {
		// Uses the same by-reference storage as the other Date columns. A later mutation of the
		// Date object passed in changes this column and its hash, while the modified state stays
		// as it was.
		if (!areEqual(dateAnonymisation, m_dtDateAnonymisation)) {
			setModified();
			m_dtDateAnonymisation = dateAnonymisation;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#getDateAnonymisation()
	 */
	@Override
	public Date getDateAnonymisation() {
		// Returns the shared Date reference, so the same caution applies as for the other Date
		// getters.
		return m_dtDateAnonymisation;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object pObj) {
		// Accepts any implementation of IAnimalIdentiteBean, not only this class, and compares
		// column by column through the getters, returning false at the first mismatch. Each object
		// column follows one null-aware rule: when this side is null, the other side must be null
		// too; otherwise the value's own equals decides. For example, Email null on both sides
		// passes, while null here and "x" there fails.
		if (pObj instanceof IAnimalIdentiteBean) {
			final IAnimalIdentiteBean bean = (IAnimalIdentiteBean) pObj;
			// Compare Attributes
			if (getIdIdentite() != null) {
				// The identity comes from each side's getIdIdentite, so a bean keyed by an OID can
				// equal its copy, which keeps the same key in its plain field. The OID objects
				// themselves are never compared.
				if (!getIdIdentite().equals(bean.getIdIdentite()))
					return false;
			} else {
				// bean.getIdIdentite() should be null
				if (bean.getIdIdentite() != null) {
					return false;
				}
			}
			if (getIdQualiteAnimaux() != null) {
				if (!getIdQualiteAnimaux().equals(bean.getIdQualiteAnimaux()))
					return false;
			} else {
				// bean.getIdQualiteAnimaux() should be null
				if (bean.getIdQualiteAnimaux() != null) {
					return false;
				}
			}
			if (getIdAnimal() != null) {
				if (!getIdAnimal().equals(bean.getIdAnimal()))
					return false;
			} else {
				// bean.getIdAnimal() should be null
				if (bean.getIdAnimal() != null) {
					return false;
				}
			}
			if (getCodePays() != null) {
				if (!getCodePays().equals(bean.getCodePays()))
					return false;
			} else {
				// bean.getCodePays() should be null
				if (bean.getCodePays() != null) {
					return false;
				}
			}
			if (getIdCivilite() != null) {
				if (!getIdCivilite().equals(bean.getIdCivilite()))
					return false;
			} else {
				// bean.getIdCivilite() should be null
				if (bean.getIdCivilite() != null) {
					return false;
				}
			}
			if (getIdRue() != null) {
				if (!getIdRue().equals(bean.getIdRue()))
					return false;
			} else {
				// bean.getIdRue() should be null
				if (bean.getIdRue() != null) {
					return false;
				}
			}
			if (getHoroAgentCreation() != null) {
				if (!getHoroAgentCreation().equals(bean.getHoroAgentCreation()))
					return false;
			} else {
				// bean.getHoroAgentCreation() should be null
				if (bean.getHoroAgentCreation() != null) {
					return false;
				}
			}
			if (getHoroAgentModification() != null) {
				if (!getHoroAgentModification().equals(bean.getHoroAgentModification()))
					return false;
			} else {
				// bean.getHoroAgentModification() should be null
				if (bean.getHoroAgentModification() != null) {
					return false;
				}
			}
			if (getHoroDateCreation() != null) {
				if (!getHoroDateCreation().equals(bean.getHoroDateCreation()))
					return false;
			} else {
				// bean.getHoroDateCreation() should be null
				if (bean.getHoroDateCreation() != null) {
					return false;
				}
			}
			if (getHoroDateModification() != null) {
				if (!getHoroDateModification().equals(bean.getHoroDateModification()))
					return false;
			} else {
				// bean.getHoroDateModification() should be null
				if (bean.getHoroDateModification() != null) {
					return false;
				}
			}
			if (getNumVoie() != null) {
				if (!getNumVoie().equals(bean.getNumVoie()))
					return false;
			} else {
				// bean.getNumVoie() should be null
				if (bean.getNumVoie() != null) {
					return false;
				}
			}
			if (getLibelleVoie() != null) {
				if (!getLibelleVoie().equals(bean.getLibelleVoie()))
					return false;
			} else {
				// bean.getLibelleVoie() should be null
				if (bean.getLibelleVoie() != null) {
					return false;
				}
			}
			if (getComplementAdresse() != null) {
				if (!getComplementAdresse().equals(bean.getComplementAdresse()))
					return false;
			} else {
				// bean.getComplementAdresse() should be null
				if (bean.getComplementAdresse() != null) {
					return false;
				}
			}
			if (getCodePostal() != null) {
				if (!getCodePostal().equals(bean.getCodePostal()))
					return false;
			} else {
				// bean.getCodePostal() should be null
				if (bean.getCodePostal() != null) {
					return false;
				}
			}
			if (getVille() != null) {
				if (!getVille().equals(bean.getVille()))
					return false;
			} else {
				// bean.getVille() should be null
				if (bean.getVille() != null) {
					return false;
				}
			}
			if (getNom() != null) {
				if (!getNom().equals(bean.getNom()))
					return false;
			} else {
				// bean.getNom() should be null
				if (bean.getNom() != null) {
					return false;
				}
			}
			if (getPrenom() != null) {
				if (!getPrenom().equals(bean.getPrenom()))
					return false;
			} else {
				// bean.getPrenom() should be null
				if (bean.getPrenom() != null) {
					return false;
				}
			}
			if (getTelephone() != null) {
				if (!getTelephone().equals(bean.getTelephone()))
					return false;
			} else {
				// bean.getTelephone() should be null
				if (bean.getTelephone() != null) {
					return false;
				}
			}
			// The boolean columns read this bean's fields directly but read the other bean through
			// its getters, and compare with != because primitives cannot be null.
			if (m_bRueIsLocal != bean.getRueIsLocal())
				return false;
			if (m_bAdresseInconnue != bean.getAdresseInconnue())
				return false;
			if (getEmail() != null) {
				if (!getEmail().equals(bean.getEmail()))
					return false;
			} else {
				// bean.getEmail() should be null
				if (bean.getEmail() != null) {
					return false;
				}
			}
			if (getFax() != null) {
				if (!getFax().equals(bean.getFax()))
					return false;
			} else {
				// bean.getFax() should be null
				if (bean.getFax() != null) {
					return false;
				}
			}
			if (getDateAnonymisation() != null) {
				if (!getDateAnonymisation().equals(bean.getDateAnonymisation()))
					return false;
			} else {
				// bean.getDateAnonymisation() should be null
				if (bean.getDateAnonymisation() != null) {
					return false;
				}
			}
			// This point is reached only when every column, the identity included, has matched.
			// The modified state and the OID instances play no part in the result.
			return true;
		} else {
			// Anything that is not an IAnimalIdentiteBean falls through to AbstractBean's equals,
			// including null, because instanceof is false for null. The result for those objects
			// is decided there, not in this class.
			return super.equals(pObj);
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IAnimalIdentiteBean#copy()
	 * {@inheritDoc}
	 */
	@Override
	public IAnimalIdentiteBean copy() {
		// The copy is built through the constructor, so its modified flag starts as the base class
		// sets it and is not carried over. m_oid is not copied either; m_strIdIdentite takes
		// getIdIdentite(), so the copy reports the same identity as the source.
		final AnimalIdentiteBean copy = new AnimalIdentiteBean();
		// Copy Attributes
		copy.m_strIdIdentite = getIdIdentite();
		// The fields are assigned directly rather than through the setters. Filling the copy
		// therefore never calls setModified on it, and it keeps the modified state the constructor
		// gave it.
		copy.m_strIdQualiteAnimaux = m_strIdQualiteAnimaux;
		copy.m_strIdAnimal = m_strIdAnimal;
		copy.m_strCodePays = m_strCodePays;
		copy.m_strIdCivilite = m_strIdCivilite;
		copy.m_strIdRue = m_strIdRue;
		copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
		copy.m_strHoroAgentModification = m_strHoroAgentModification;
		// Date columns are copied by reference, so the copy and the source share the same Date
		// objects. Mutating one through a getter changes the other's value as well, and neither
		// bean is marked modified.
		copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = m_dtHoroDateModification;
		copy.m_strNumVoie = m_strNumVoie;
		copy.m_strLibelleVoie = m_strLibelleVoie;
		copy.m_strComplementAdresse = m_strComplementAdresse;
		copy.m_strCodePostal = m_strCodePostal;
		copy.m_strVille = m_strVille;
		copy.m_strNom = m_strNom;
		copy.m_strPrenom = m_strPrenom;
		copy.m_strTelephone = m_strTelephone;
		// The boolean columns are primitives and are copied by value, so later setter calls on
		// either bean leave the other unchanged.
		copy.m_bRueIsLocal = m_bRueIsLocal;
		copy.m_bAdresseInconnue = m_bAdresseInconnue;
		copy.m_strEmail = m_strEmail;
		copy.m_strFax = m_strFax;
		copy.m_dtDateAnonymisation = m_dtDateAnonymisation;
		// The returned bean has no OID, so getOID gives null while hasOID still answers true. A
		// caller that needs the copy keyed by an OID must call setOID on it; because m_oid is null
		// on the copy, that first call does not mark it modified.
		return copy;
	}
}
