/*
 * Holds one Otv record as a mutable bean of string, date, long and boolean values, keyed by an
 * OtvOID. Each setter stores a value only when it differs from the current one and only then calls
 * the inherited setModified, so writing back an unchanged value does not mark the bean changed.
 * The id is read from the OID once one is set, and otherwise from a plain string field that only
 * copy() fills. equals and hashCode both read every value through the getters, so two beans with
 * the same values match whether or not they hold an OID. copy() builds a new bean with the same
 * values but no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IOtvBean;
import com.telroren.logipol.model.oid.OtvOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * setModified and areEqual are inherited rather than defined here. equals reads the other bean
 * only through IOtvBean getters, so that interface is what another bean must implement to be
 * compared field by field.
 */
public class OtvBean extends AbstractBean implements IOtvBean {
	
	/**
	 * Always an OtvOID once set, because setOID rejects anything else. getIdOtv casts it to OtvOID
	 * without checking and relies on that rule.
	 */
	private OID m_oid;
	
	/**
	 * Read only while m_oid is null. No setter writes it, so its only source is copy(), which
	 * fills it from the source bean's getIdOtv().
	 */
	private String m_strIdOtv;

	private String m_strIdRue;

	private String m_strIdEtablissement;

	private String m_strIdTypeHabitation;

	private String m_strNumVoie;

	private String m_strLibelleVoie;

	private String m_strComplementAdresse;

	private String m_strCodePostal;

	private String m_strVille;

	private String m_strHoroAgentCreation;

	private String m_strHoroAgentModification;

	private Date m_dtHoroDateCreation;

	private Date m_dtHoroDateModification;

	private String m_strIdentifiant;

	private String m_strNom;

	private String m_strCodeImmeuble;

	/**
	 * A primitive, so a bean whose setNombreCle was never called holds 0. It is compared with !=
	 * in equals, with no null case.
	 */
	private long m_lNombreCle;

	private Date m_dtDateDepart;

	private Date m_dtDateRetour;

	private String m_strObservations;

	/**
	 * Like the other boolean flags, this starts false on a new bean. Calling the setter with false
	 * on a fresh bean is therefore no change.
	 */
	private boolean m_bAlarme;

	private boolean m_bPieges;

	private boolean m_bAnimauxChien;

	private boolean m_bAnimauxChat;

	private boolean m_bAnimauxAutres;
	
	private String m_strAnimauxAutresDescription;

	private boolean m_bAutorisationPenetrer;
	
	private boolean m_bPersonneDepositaireCles;
	
	private boolean m_bPersonneIdentiqueAutorisee;
	
	/**
	 * Last field. It also comes last in the hashCode and equals order and in the assignments in
	 * copy().
	 */
	private String m_strCodeXpda;
	
	/**
	 * Package-private, so new instances come from this package, copy() among them. The bean starts
	 * with no OID, null objects, 0 and false.
	 */
	OtvBean() {
	}

	
	/***************************************************************************
	 *                                                        Bean's overriting *
	 **************************************************************************/

	/**
	 * Indique si cet objet possède (a déjà possédé) une clé primaire.
	 * 
	 * @return <code>true</code> si l'objet possède déjà (ou a déjà possédé)
	 *         une clé primaire ; <code>false</code> sinon.
	 */
	public boolean hasOID() {
		// Answers true whatever m_oid holds. A fresh bean or the result of copy() reports true
		// here while getOID still returns null.
		return true;
	}

	/**
	 * Renvoie la clé primaire de cet objet.
	 * 
	 * @return <code>OID</code> : la clé primaire de l'objet.
	 */
	public OID getOID() {
		// null until setOID succeeds. copy() never sets it on the bean it returns.
		return m_oid;
	}

	/**
	 * Défini la clé primaire de l'objet.
	 * 
	 * @param p_oid
	 *            nouvelle clé primaire de l'objet.
	 */
	public void setOID(OID p_oid) {
		// instanceof is false for null as well, so setOID(null) throws instead of clearing the
		// key. An OID of any other implementation throws too, before any state changes.
		if (!(p_oid instanceof OtvOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID Otv, OtvOID implementation is expected");
		}
		// The first assignment, made while m_oid is still null, does not call setModified. Only
		// replacing an existing OID with one that is not equal by equals marks the bean changed.
		if (m_oid != null) {
			if (!m_oid.equals(p_oid)) {
				setModified();
			}
		}
		// Stored even when equal to the current OID, so the instance kept is always the last one
		// passed in.
		m_oid = p_oid;
	}


	/***************************************************************************
	 *                                                Abstraction of Object    *
	 ***************************************************************************/

	/**
	 * Renvoie le code de hachage pour cette instance de la classe.
	 * 
	 * @return <code>int</code> a code de hachage pour cette instance de la classe.
	 */
	public int hashCode() {
		// Starts from the seed 23 and folds each value in turn through HashToolkit.hash. It uses
		// the same values, in the same order, that equals compares. A value added to equals should
		// be folded in here too, so that beans equal under equals keep equal hashes.
		int iResult = 23;
		// Goes through getIdOtv rather than a field. The OID's id is hashed when an OID is set,
		// and m_strIdOtv otherwise.
		iResult =         HashToolkit.hash(iResult, getIdOtv());
		iResult = HashToolkit.hash(iResult, getIdRue());
		iResult = HashToolkit.hash(iResult, getIdEtablissement());
		iResult = HashToolkit.hash(iResult, getIdTypeHabitation());
		iResult = HashToolkit.hash(iResult, getNumVoie());
		iResult = HashToolkit.hash(iResult, getLibelleVoie());
		iResult = HashToolkit.hash(iResult, getComplementAdresse());
		iResult = HashToolkit.hash(iResult, getCodePostal());
		iResult = HashToolkit.hash(iResult, getVille());
		iResult = HashToolkit.hash(iResult, getHoroAgentCreation());
		iResult = HashToolkit.hash(iResult, getHoroAgentModification());
		iResult = HashToolkit.hash(iResult, getHoroDateCreation());
		iResult = HashToolkit.hash(iResult, getHoroDateModification());
		iResult = HashToolkit.hash(iResult, getIdentifiant());
		iResult = HashToolkit.hash(iResult, getNom());
		iResult = HashToolkit.hash(iResult, getCodeImmeuble());
		iResult = HashToolkit.hash(iResult, getNombreCle());
		iResult = HashToolkit.hash(iResult, getDateDepart());
		iResult = HashToolkit.hash(iResult, getDateRetour());
		iResult = HashToolkit.hash(iResult, getObservations());
		iResult = HashToolkit.hash(iResult, getAlarme());
		iResult = HashToolkit.hash(iResult, getPieges());
		iResult = HashToolkit.hash(iResult, getAnimauxChien());
		iResult = HashToolkit.hash(iResult, getAnimauxChat());
		iResult = HashToolkit.hash(iResult, getAnimauxAutres());
		iResult = HashToolkit.hash(iResult, getAnimauxAutresDescription());
		iResult = HashToolkit.hash(iResult, getAutorisationPenetrer());
		iResult = HashToolkit.hash(iResult, getPersonneDepositaireCles());
		iResult = HashToolkit.hash(iResult, getPersonneIdentiqueAutorisee());
		iResult = HashToolkit.hash(iResult, getCodeXpda());
		
		return iResult;
	}

	/**
	 * The OID wins when one is set, so after setOID the value held in m_strIdOtv is ignored. A
	 * bean built by copy() has no OID, so it answers with m_strIdOtv, which copy() fills from
	 * the source's getIdOtv().
	 */
	public String getIdOtv() {
		if (m_oid != null) {
			return ((OtvOID)m_oid).getIdOtv();
		}
		return m_strIdOtv;
	}

	/**
	 * Every setter below follows the same pattern. areEqual compares the new value with the stored
	 * one, and only on a difference are setModified called and the field replaced. Setting "A"
	 * twice therefore calls setModified once, and setting null on a field already null calls it
	 * not at all.
	 */
	public void setIdRue(String p_strIdRue) {
		if (!areEqual(p_strIdRue, m_strIdRue)) {
			setModified();
			m_strIdRue = p_strIdRue;
		}
	}
	public String getIdRue() {
		return m_strIdRue;
	}

	public void setIdEtablissement(String p_strIdEtablissement) {
		if (!areEqual(p_strIdEtablissement, m_strIdEtablissement)) {
			setModified();
			m_strIdEtablissement = p_strIdEtablissement;
		}
	}
	public String getIdEtablissement() {
		return m_strIdEtablissement;
	}

	public void setIdTypeHabitation(String p_strIdTypeHabitation) {
		if (!areEqual(p_strIdTypeHabitation, m_strIdTypeHabitation)) {
			setModified();
			m_strIdTypeHabitation = p_strIdTypeHabitation;
		}
	}
	public String getIdTypeHabitation() {
		return m_strIdTypeHabitation;
	}

	public void setNumVoie(String p_strNumVoie) {
		if (!areEqual(p_strNumVoie, m_strNumVoie)) {
			setModified();
			m_strNumVoie = p_strNumVoie;
		}
	}
	public String getNumVoie() {
		return m_strNumVoie;
	}

	public void setLibelleVoie(String p_strLibelleVoie) {
		if (!areEqual(p_strLibelleVoie, m_strLibelleVoie)) {
			setModified();
			m_strLibelleVoie = p_strLibelleVoie;
		}
	}
	public String getLibelleVoie() {
		return m_strLibelleVoie;
	}

	public void setComplementAdresse(String p_strComplementAdresse) {
		if (!areEqual(p_strComplementAdresse, m_strComplementAdresse)) {
			setModified();
			m_strComplementAdresse = p_strComplementAdresse;
		}
	}
	public String getComplementAdresse() {
		return m_strComplementAdresse;
	}

	public void setCodePostal(String p_strCodePostal) {
		if (!areEqual(p_strCodePostal, m_strCodePostal)) {
			setModified();
			m_strCodePostal = p_strCodePostal;
		}
	}
	public String getCodePostal() {
		return m_strCodePostal;
	}

	public void setVille(String p_strVille) {
		if (!areEqual(p_strVille, m_strVille)) {
			setModified();
			m_strVille = p_strVille;
		}
	}
	public String getVille() {
		return m_strVille;
	}

	public void setHoroAgentCreation(String p_strHoroAgentCreation) {
		if (!areEqual(p_strHoroAgentCreation, m_strHoroAgentCreation)) {
			setModified();
			m_strHoroAgentCreation = p_strHoroAgentCreation;
		}
	}
	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}

	public void setHoroAgentModification(String p_strHoroAgentModification) {
		if (!areEqual(p_strHoroAgentModification, m_strHoroAgentModification)) {
			setModified();
			m_strHoroAgentModification = p_strHoroAgentModification;
		}
	}
	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}

	/**
	 * Keeps the Date object passed in rather than a clone. Later changes made to that object by
	 * its holder show through getHoroDateCreation without setModified being called.
	 */
	public void setHoroDateCreation(Date p_dtHoroDateCreation) {
		if (!areEqual(p_dtHoroDateCreation, m_dtHoroDateCreation)) {
			setModified();
			m_dtHoroDateCreation = p_dtHoroDateCreation;
		}
	}
	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}

	public void setHoroDateModification(Date p_dtHoroDateModification) {
		if (!areEqual(p_dtHoroDateModification, m_dtHoroDateModification)) {
			setModified();
			m_dtHoroDateModification = p_dtHoroDateModification;
		}
	}
	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}

	public void setIdentifiant(String p_strIdentifiant) {
		if (!areEqual(p_strIdentifiant, m_strIdentifiant)) {
			setModified();
			m_strIdentifiant = p_strIdentifiant;
		}
	}
	public String getIdentifiant() {
		return m_strIdentifiant;
	}

	public void setNom(String p_strNom) {
		if (!areEqual(p_strNom, m_strNom)) {
			setModified();
			m_strNom = p_strNom;
		}
	}
	public String getNom() {
		return m_strNom;
	}

	public void setCodeImmeuble(String p_strCodeImmeuble) {
		if (!areEqual(p_strCodeImmeuble, m_strCodeImmeuble)) {
			setModified();
			m_strCodeImmeuble = p_strCodeImmeuble;
		}
	}
	public String getCodeImmeuble() {
		return m_strCodeImmeuble;
	}

	/**
	 * With a fresh bean, setNombreCle(0) matches the default and changes nothing. setNombreCle(3)
	 * stores 3 and calls setModified once.
	 */
	public void setNombreCle(long p_lNombreCle) {
		if (!areEqual(p_lNombreCle, m_lNombreCle)) {
			setModified();
			m_lNombreCle = p_lNombreCle;
		}
	}
	public long getNombreCle() {
		return m_lNombreCle;
	}

	public void setDateDepart(Date p_dtDateDepart) {
		if (!areEqual(p_dtDateDepart, m_dtDateDepart)) {
			setModified();
			m_dtDateDepart = p_dtDateDepart;
		}
	}
	public Date getDateDepart() {
		return m_dtDateDepart;
	}

	public void setDateRetour(Date p_dtDateRetour) {
		if (!areEqual(p_dtDateRetour, m_dtDateRetour)) {
			setModified();
			m_dtDateRetour = p_dtDateRetour;
		}
	}
	public Date getDateRetour() {
		return m_dtDateRetour;
	}

	public void setObservations(String p_strObservations) {
		if (!areEqual(p_strObservations, m_strObservations)) {
			setModified();
			m_strObservations = p_strObservations;
		}
	}
	public String getObservations() {
		return m_strObservations;
	}

	/**
	 * For boolean flags only two values exist. The first call with true on a fresh bean calls
	 * setModified, and repeated calls with true do nothing further.
	 */
	public void setAlarme(boolean p_bAlarme) {
		if (!areEqual(p_bAlarme, m_bAlarme)) {
			setModified();
			m_bAlarme = p_bAlarme;
		}
	}
	public boolean getAlarme() {
		return m_bAlarme;
	}

	public void setPieges(boolean p_bPieges) {
		if (!areEqual(p_bPieges, m_bPieges)) {
			setModified();
			m_bPieges = p_bPieges;
		}
	}
	public boolean getPieges() {
		return m_bPieges;
	}

	public void setAnimauxChien(boolean p_bAnimauxChien) {
		if (!areEqual(p_bAnimauxChien, m_bAnimauxChien)) {
			setModified();
			m_bAnimauxChien = p_bAnimauxChien;
		}
	}
	public boolean getAnimauxChien() {
		return m_bAnimauxChien;
	}

	public void setAnimauxChat(boolean p_bAnimauxChat) {
		if (!areEqual(p_bAnimauxChat, m_bAnimauxChat)) {
			setModified();
			m_bAnimauxChat = p_bAnimauxChat;
		}
	}
	public boolean getAnimauxChat() {
		return m_bAnimauxChat;
	}

	public void setAnimauxAutres(boolean p_bAnimauxAutres) {
		if (!areEqual(p_bAnimauxAutres, m_bAnimauxAutres)) {
			setModified();
			m_bAnimauxAutres = p_bAnimauxAutres;
		}
	}
	public boolean getAnimauxAutres() {
		return m_bAnimauxAutres;
	}

	/**
	 * Independent of the AnimauxAutres flag. Neither setter reads or clears the other's value.
	 */
	public void setAnimauxAutresDescription(String p_strAnimauxAutresDescription) {
		if (!areEqual(p_strAnimauxAutresDescription, m_strAnimauxAutresDescription)) {
			setModified();
			m_strAnimauxAutresDescription = p_strAnimauxAutresDescription;
		}
	}
	
	public String getAnimauxAutresDescription() {
		return m_strAnimauxAutresDescription;
	}
	
	public void setAutorisationPenetrer(boolean p_bAutorisationPenetrer) {
		if (!areEqual(p_bAutorisationPenetrer, m_bAutorisationPenetrer)) {
			setModified();
			m_bAutorisationPenetrer = p_bAutorisationPenetrer;
		}
	}
	public boolean getAutorisationPenetrer() {
		return m_bAutorisationPenetrer;
	}

	public void setPersonneDepositaireCles(boolean p_bPersonneDepositaireCles) {
		if (!areEqual(p_bPersonneDepositaireCles, m_bPersonneDepositaireCles)) {
			setModified();
			m_bPersonneDepositaireCles = p_bPersonneDepositaireCles;
		}
	}
	public boolean getPersonneDepositaireCles() {
		return m_bPersonneDepositaireCles;
	}

	public void setPersonneIdentiqueAutorisee(boolean p_bPersonneIdentiqueAutorisee) {
		if (!areEqual(p_bPersonneIdentiqueAutorisee, m_bPersonneIdentiqueAutorisee)) {
			setModified();
			m_bPersonneIdentiqueAutorisee = p_bPersonneIdentiqueAutorisee;
		}
	}
	public boolean getPersonneIdentiqueAutorisee() {
		return m_bPersonneIdentiqueAutorisee;
	}
	
	/**
	 * Last value in both the hashCode and equals sequences. A field added after it needs a setter
	 * of the same pattern and entries in hashCode, equals and copy().
	 */
	public void setCodeXpda(String p_strCodeXpda) {
		if (!areEqual(p_strCodeXpda, m_strCodeXpda)) {
			setModified();
			m_strCodeXpda = p_strCodeXpda;
		}
	}
	public String getCodeXpda() {
		return m_strCodeXpda;
	}
	

	/**
	 * Comparaison de l'objet avec un autre bean pour tester l'égalite.
	 * 
	 * @param pBean
	 *            objet a comparer.
	 * @return boolean : true si et seulement s'il s'agit de la même référence
	 *         sur l'objet ou si les deux beans possèdent ou ont possédé la même
	 *         clé primaire, et que tous les attributs ont la même valeur.
	 */
	public boolean equals(Object pBean) {
		// The other bean is read only through IOtvBean getters, so any implementation of that
		// interface with the same values compares equal. The comparison is not limited to OtvBean.
		if (pBean instanceof IOtvBean) {
			IOtvBean otvBean = (IOtvBean)pBean;
			// The id is compared through getIdOtv on both sides. A bean whose OtvOID yields "7"
			// and a copy holding "7" in m_strIdOtv therefore match here, even though only one of
			// them has an OID.
			if (getIdOtv() == null) {
				if (otvBean.getIdOtv() != null) {
					return false;
				}
			} else if (!getIdOtv().equals(otvBean.getIdOtv())) {
				return false;
			}
			// Each object value uses the same two-branch check. Two nulls match, null against
			// non-null fails, and otherwise the value's own equals decides. The first mismatch
			// returns false at once without looking at later values.
			if (getIdRue() == null) {
				if (otvBean.getIdRue() != null) {
					return false;
				}
			} else if (!getIdRue().equals(otvBean.getIdRue())) {
				return false;
			}
			if (getIdEtablissement() == null) {
				if (otvBean.getIdEtablissement() != null) {
					return false;
				}
			} else if (!getIdEtablissement().equals(otvBean.getIdEtablissement())) {
				return false;
			}
			if (getIdTypeHabitation() == null) {
				if (otvBean.getIdTypeHabitation() != null) {
					return false;
				}
			} else if (!getIdTypeHabitation().equals(otvBean.getIdTypeHabitation())) {
				return false;
			}
			if (getNumVoie() == null) {
				if (otvBean.getNumVoie() != null) {
					return false;
				}
			} else if (!getNumVoie().equals(otvBean.getNumVoie())) {
				return false;
			}
			if (getLibelleVoie() == null) {
				if (otvBean.getLibelleVoie() != null) {
					return false;
				}
			} else if (!getLibelleVoie().equals(otvBean.getLibelleVoie())) {
				return false;
			}
			if (getComplementAdresse() == null) {
				if (otvBean.getComplementAdresse() != null) {
					return false;
				}
			} else if (!getComplementAdresse().equals(otvBean.getComplementAdresse())) {
				return false;
			}
			if (getCodePostal() == null) {
				if (otvBean.getCodePostal() != null) {
					return false;
				}
			} else if (!getCodePostal().equals(otvBean.getCodePostal())) {
				return false;
			}
			if (getVille() == null) {
				if (otvBean.getVille() != null) {
					return false;
				}
			} else if (!getVille().equals(otvBean.getVille())) {
				return false;
			}
			if (getHoroAgentCreation() == null) {
				if (otvBean.getHoroAgentCreation() != null) {
					return false;
				}
			} else if (!getHoroAgentCreation().equals(otvBean.getHoroAgentCreation())) {
				return false;
			}
			if (getHoroAgentModification() == null) {
				if (otvBean.getHoroAgentModification() != null) {
					return false;
				}
			} else if (!getHoroAgentModification().equals(otvBean.getHoroAgentModification())) {
				return false;
			}
			if (getHoroDateCreation() == null) {
				if (otvBean.getHoroDateCreation() != null) {
					return false;
				}
			} else if (!getHoroDateCreation().equals(otvBean.getHoroDateCreation())) {
				return false;
			}
			if (getHoroDateModification() == null) {
				if (otvBean.getHoroDateModification() != null) {
					return false;
				}
			} else if (!getHoroDateModification().equals(otvBean.getHoroDateModification())) {
				return false;
			}
			if (getIdentifiant() == null) {
				if (otvBean.getIdentifiant() != null) {
					return false;
				}
			} else if (!getIdentifiant().equals(otvBean.getIdentifiant())) {
				return false;
			}
			if (getNom() == null) {
				if (otvBean.getNom() != null) {
					return false;
				}
			} else if (!getNom().equals(otvBean.getNom())) {
				return false;
			}
			if (getCodeImmeuble() == null) {
				if (otvBean.getCodeImmeuble() != null) {
					return false;
				}
			} else if (!getCodeImmeuble().equals(otvBean.getCodeImmeuble())) {
				return false;
			}
			// Primitive values read this bean's field directly but the other bean's getter. For an
			// OtvBean that getter returns the same field, so the result is the same as comparing
			// the fields.
			if (m_lNombreCle != otvBean.getNombreCle()) {
				return false;
			}
			if (getDateDepart() == null) {
				if (otvBean.getDateDepart() != null) {
					return false;
				}
			} else if (!getDateDepart().equals(otvBean.getDateDepart())) {
				return false;
			}
			if (getDateRetour() == null) {
				if (otvBean.getDateRetour() != null) {
					return false;
				}
			} else if (!getDateRetour().equals(otvBean.getDateRetour())) {
				return false;
			}
			if (getObservations() == null) {
				if (otvBean.getObservations() != null) {
					return false;
				}
			} else if (!getObservations().equals(otvBean.getObservations())) {
				return false;
			}
			// Boolean flags are compared one by one with !=. Beans identical except for one flag
			// differ here.
			if (m_bAlarme != otvBean.getAlarme()) {
				return false;
			}
			if (m_bPieges != otvBean.getPieges()) {
				return false;
			}
			if (m_bAnimauxChien != otvBean.getAnimauxChien()) {
				return false;
			}
			if (m_bAnimauxChat != otvBean.getAnimauxChat()) {
				return false;
			}
			if (m_bAnimauxAutres != otvBean.getAnimauxAutres()) {
				return false;
			}
			if (getAnimauxAutresDescription() == null) {
				if (otvBean.getAnimauxAutresDescription() != null) {
					return false;
				}
			} else if (!getAnimauxAutresDescription().equals(otvBean.getAnimauxAutresDescription())) {
				return false;
			}
			if (m_bAutorisationPenetrer != otvBean.getAutorisationPenetrer()) {
				return false;
			}
			if (m_bPersonneDepositaireCles != otvBean.getPersonneDepositaireCles()) {
				return false;
			}
			if (m_bPersonneIdentiqueAutorisee != otvBean.getPersonneIdentiqueAutorisee()) {
				return false;
			}
			if (getCodeXpda() == null) {
				if (otvBean.getCodeXpda() != null) {
					return false;
				}
			} else if (!getCodeXpda().equals(otvBean.getCodeXpda())) {
				return false;
			}

			// Reached only when every value has matched. The OIDs themselves are never compared,
			// only the id each one exposes through getIdOtv.
			return true;
		} else {
			// Covers null, since instanceof is false for it, and any object that is not an
			// IOtvBean. The answer then comes from AbstractBean's equals.
			return super.equals(pBean);
		}
	}

	/**
	 * Renvoie une copie des attributs de ce bean, sans sa clé primaire.
	 * 
	 * @return IOtvBean
	 */
	public IOtvBean copy() {
		// The id is taken through getIdOtv, so a bean holding an OID passes that OID's id into the
		// copy's m_strIdOtv. All other fields are assigned directly rather than through the
		// setters, so no setModified call is made while the copy is filled. Date fields are
		// assigned by reference, so both beans hold the same Date objects.
		IOtvBean result = (IOtvBean) new OtvBean();
		((OtvBean)result).m_strIdOtv = getIdOtv();
		((OtvBean)result).m_strIdRue = m_strIdRue;
		((OtvBean)result).m_strIdEtablissement = m_strIdEtablissement;
		((OtvBean)result).m_strIdTypeHabitation = m_strIdTypeHabitation;
		((OtvBean)result).m_strNumVoie = m_strNumVoie;
		((OtvBean)result).m_strLibelleVoie = m_strLibelleVoie;
		((OtvBean)result).m_strComplementAdresse = m_strComplementAdresse;
		((OtvBean)result).m_strCodePostal = m_strCodePostal;
		((OtvBean)result).m_strVille = m_strVille;
		((OtvBean)result).m_strHoroAgentCreation = m_strHoroAgentCreation;
		((OtvBean)result).m_strHoroAgentModification = m_strHoroAgentModification;
		((OtvBean)result).m_dtHoroDateCreation = m_dtHoroDateCreation;
		((OtvBean)result).m_dtHoroDateModification = m_dtHoroDateModification;
		((OtvBean)result).m_strIdentifiant = m_strIdentifiant;
		((OtvBean)result).m_strNom = m_strNom;
		((OtvBean)result).m_strCodeImmeuble = m_strCodeImmeuble;
		((OtvBean)result).m_lNombreCle = m_lNombreCle;
		((OtvBean)result).m_dtDateDepart = m_dtDateDepart;
		((OtvBean)result).m_dtDateRetour = m_dtDateRetour;
		((OtvBean)result).m_strObservations = m_strObservations;
		((OtvBean)result).m_bAlarme = m_bAlarme;
		((OtvBean)result).m_bPieges = m_bPieges;
		((OtvBean)result).m_bAnimauxChien = m_bAnimauxChien;
		((OtvBean)result).m_bAnimauxChat = m_bAnimauxChat;
		((OtvBean)result).m_bAnimauxAutres = m_bAnimauxAutres;
		((OtvBean)result).m_strAnimauxAutresDescription = m_strAnimauxAutresDescription;
		((OtvBean)result).m_bAutorisationPenetrer = m_bAutorisationPenetrer;
		((OtvBean)result).m_bPersonneDepositaireCles = m_bPersonneDepositaireCles;
		((OtvBean)result).m_bPersonneIdentiqueAutorisee = m_bPersonneIdentiqueAutorisee;
		((OtvBean)result).m_strCodeXpda = m_strCodeXpda;
		
		// The result has m_oid null. getIdOtv on it answers from m_strIdOtv, and it compares equal
		// to the source as long as neither is changed afterwards.
		return result;
	}

}
