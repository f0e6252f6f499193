/*
 * Holds one identity record attached to a complaint: name, civility, address, phone, email and fax
 * values plus creation and modification stamps, each kept in a private field behind a getter and
 * setter pair. Each setter compares the new value with the stored one through areEqual and calls
 * the inherited setModified only when they differ, so the modified state follows real changes. The
 * identity id comes from the DoleanceIdentiteOID when one is set and from a plain field otherwise.
 * hashCode, equals and copy all read that id through getIdIdentite. equals and hashCode cover the
 * same 23 values, and copy yields a bean without an OID that still equals this one.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDoleanceIdentiteBean;
import com.telroren.logipol.model.oid.DoleanceIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Bean pour les identités associées aux doléances
 */
public class DoleanceIdentiteBean extends AbstractBean implements IDoleanceIdentiteBean{

	/**
	 * Set only through setOID and, when present, the sole source of the identity id. It is not
	 * itself compared by equals or hashed, so two beans whose different OID objects yield the same
	 * id can still compare equal.
	 */
	private OID m_oid;
	/**
	 * Fallback identity id, read only while m_oid is null. Within this class only copy writes it,
	 * so a bean built by the constructor and given no OID reports a null identity id.
	 */
	private String m_strIdIdentite;
	private String m_strIdDoleance;
	private String m_strIdQualiteDoleance;
	private String m_strCodePays;
	private String m_strIdCivilite;
	private String m_strIdRue;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	/**
	 * The Date fields keep the exact references handed to the setters, with no cloning, so later
	 * mutation of that Date object changes what this bean reports and compares.
	 */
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
	/**
	 * Primitive flags start as false on a new bean and can never be null, which is why equals
	 * compares them with != instead of the null-guarded pattern used for objects.
	 */
	private boolean m_bRueIsLocal;
	private boolean m_bAdresseInconnue;
	private String m_strEmail;
	private String m_strFax;
	/**
	 * Compared and hashed like every other value, so setting it changes the results of both equals
	 * and hashCode.
	 */
	private Date m_dtDateAnonymisation;
	
	/**
	 * Constructeur par défaut
	 */
	DoleanceIdentiteBean(){
	}
	


	/**
	 * Always true for this type, even before setOID has been called while getOID still returns
	 * null.
	 */
	public boolean hasOID() {
		return true;
	}
	public OID getOID() {
		return m_oid;
	}
	public void setOID(OID oidDoleanceIdentite) {
		// Null also fails this instanceof test, so setOID(null) throws and an OID, once set,
		// cannot be cleared through this method.
		if (!(oidDoleanceIdentite instanceof DoleanceIdentiteOID))
			throw new InvalidOIDImplementationException(
					"Error while setting OID DoleanceIdentite, DoleanceIdentiteOID implementation is expected");
		// Only replacing an existing, different OID marks the bean modified. The first assignment
		// on a fresh bean, with m_oid still null, leaves the modified state untouched, and
		// re-setting an equal OID does nothing either.
		if(m_oid != null && !m_oid.equals(oidDoleanceIdentite))
			setModified();
		m_oid = oidDoleanceIdentite;
	}
	
	
	/**
	 * Starts from the seed 23 and folds each value that equals compares into the running code
	 * through HashToolkit.hash, in a fixed order, so reordering or dropping a line changes every
	 * bean's hash. Any value added to equals must also be added here, or equal beans could hash
	 * differently. The id is read through getIdIdentite, so a bean with an OID and a copy holding
	 * that id in m_strIdIdentite hash alike.
	 */
	public int hashCode() {
		int iCode = 23;
		iCode = HashToolkit.hash(iCode, getIdIdentite());
		iCode = HashToolkit.hash(iCode, getIdDoleance());
		iCode = HashToolkit.hash(iCode, getIdQualiteDoleance());
		iCode = HashToolkit.hash(iCode, getCodePays());
		iCode = HashToolkit.hash(iCode, getIdCivilite());
		iCode = HashToolkit.hash(iCode, getIdRue());
		iCode = HashToolkit.hash(iCode, getHoroAgentCreation());
		iCode = HashToolkit.hash(iCode, getHoroAgentModification());
		iCode = HashToolkit.hash(iCode, getHoroDateCreation());
		iCode = HashToolkit.hash(iCode, getHoroDateModification());
		iCode = HashToolkit.hash(iCode, getNumVoie());
		iCode = HashToolkit.hash(iCode, getLibelleVoie());
		iCode = HashToolkit.hash(iCode, getComplementAdresse());
		iCode = HashToolkit.hash(iCode, getCodePostal());
		iCode = HashToolkit.hash(iCode, getVille());
		iCode = HashToolkit.hash(iCode, getNom());
		iCode = HashToolkit.hash(iCode, getPrenom());
		iCode = HashToolkit.hash(iCode, getTelephone());
		iCode = HashToolkit.hash(iCode, getRueIsLocal());
		iCode = HashToolkit.hash(iCode, getAdresseInconnue());
		iCode = HashToolkit.hash(iCode, getEmail());
		iCode = HashToolkit.hash(iCode, getFax());
		iCode = HashToolkit.hash(iCode, getDateAnonymisation());
		return iCode;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getIdIdentite()
	 */
	public String getIdIdentite() {
		// The OID wins over m_strIdIdentite: once an OID is set, the stored field is ignored. The
		// cast cannot fail because setOID stores only DoleanceIdentiteOID instances.
		if(m_oid != null) {
			return ((DoleanceIdentiteOID)m_oid).getIdIdentite();
		}
		return m_strIdIdentite;
	}
	
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setIdDoleance(java.lang.String)
	 */
	public void setIdDoleance(String idDoleance) {
		// This setter pattern repeats for every field below. setModified runs before the
		// assignment and only when areEqual reports a difference. For example, if
		// setIdDoleance("5") is called twice, the second call neither calls setModified nor
		// reassigns the field.
		if(!areEqual(idDoleance, m_strIdDoleance)) {
			setModified();
			m_strIdDoleance = idDoleance;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getIdDoleance()
	 */
	public String getIdDoleance() {
		// This and the getters that follow return their stored field as is; only the identity id
		// has the OID fallback.
		return m_strIdDoleance;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setIdQualiteDoleance(java.lang.String)
	 */
	public void setIdQualiteDoleance(String idQualiteDoleance) {
		if(!areEqual(idQualiteDoleance, m_strIdQualiteDoleance)) {
			setModified();
			m_strIdQualiteDoleance = idQualiteDoleance;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getIdQualiteDoleance()
	 */
	public String getIdQualiteDoleance() {
		return m_strIdQualiteDoleance;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setCodePays(java.lang.String)
	 */
	public void setCodePays(String codePays) {
		if(!areEqual(codePays, m_strCodePays)) {
			setModified();
			m_strCodePays = codePays;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getCodePays()
	 */
	public String getCodePays() {
		return m_strCodePays;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setIdCivilite(java.lang.String)
	 */
	public void setIdCivilite(String idCivilite) {
		if(!areEqual(idCivilite, m_strIdCivilite)) {
			setModified();
			m_strIdCivilite = idCivilite;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getIdCivilite()
	 */
	public String getIdCivilite() {
		return m_strIdCivilite;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setIdRue(java.lang.String)
	 */
	public void setIdRue(String idRue) {
		if(!areEqual(idRue, m_strIdRue)) {
			setModified();
			m_strIdRue = idRue;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getIdRue()
	 */
	public String getIdRue() {
		return m_strIdRue;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setHoroAgentCreation(java.lang.String)
	 */
	public void setHoroAgentCreation(String horoAgentCreation) {
		if(!areEqual(horoAgentCreation, m_strHoroAgentCreation)) {
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getHoroAgentCreation()
	 */
	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setHoroAgentModification(java.lang.String)
	 */
	public void setHoroAgentModification(String horoAgentModification) {
		if(!areEqual(horoAgentModification, m_strHoroAgentModification)) {
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getHoroAgentModification()
	 */
	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setHoroDateCreation(java.util.Date)
	 */
	public void setHoroDateCreation(Date horoDateCreation) {
		// Like every setter here, it does not reject null. A null is stored like any other value
		// whenever areEqual reports it as a change.
		if(!areEqual(horoDateCreation, m_dtHoroDateCreation)) {
			setModified();
			m_dtHoroDateCreation = horoDateCreation;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getHoroDateCreation()
	 */
	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setHoroDateModification(java.util.Date)
	 */
	public void setHoroDateModification(Date horoDateModification) {
		if(!areEqual(horoDateModification, m_dtHoroDateModification)) {
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getHoroDateModification()
	 */
	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setNumVoie(java.lang.String)
	 */
	public void setNumVoie(String numVoie) {
		if(!areEqual(numVoie, m_strNumVoie)) {
			setModified();
			m_strNumVoie = numVoie;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getNumVoie()
	 */
	public String getNumVoie() {
		return m_strNumVoie;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setLibelleVoie(java.lang.String)
	 */
	public void setLibelleVoie(String libelleVoie) {
		if(!areEqual(libelleVoie, m_strLibelleVoie)) {
			setModified();
			m_strLibelleVoie = libelleVoie;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getLibelleVoie()
	 */
	public String getLibelleVoie() {
		return m_strLibelleVoie;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setComplementAdresse(java.lang.String)
	 */
	public void setComplementAdresse(String complementAdresse) {
		if(!areEqual(complementAdresse, m_strComplementAdresse)) {
			setModified();
			m_strComplementAdresse = complementAdresse;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getComplementAdresse()
	 */
	public String getComplementAdresse() {
		return m_strComplementAdresse;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setCodePostal(java.lang.String)
	 */
	public void setCodePostal(String codePostal) {
		if(!areEqual(codePostal, m_strCodePostal)) {
			setModified();
			m_strCodePostal = codePostal;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getCodePostal()
	 */
	public String getCodePostal() {
		return m_strCodePostal;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setVille(java.lang.String)
	 */
	public void setVille(String ville) {
		if(!areEqual(ville, m_strVille)) {
			setModified();
			m_strVille = ville;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getVille()
	 */
	public String getVille() {
		return m_strVille;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setNom(java.lang.String)
	 */
	public void setNom(String nom) {
		if(!areEqual(nom, m_strNom)) {
			setModified();
			m_strNom = nom;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getNom()
	 */
	public String getNom() {
		return m_strNom;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setPrenom(java.lang.String)
	 */
	public void setPrenom(String prenom) {
		if(!areEqual(prenom, m_strPrenom)) {
			setModified();
			m_strPrenom = prenom;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getPrenom()
	 */
	public String getPrenom() {
		return m_strPrenom;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setTelephone(java.lang.String)
	 */
	public void setTelephone(String telephone) {
		if(!areEqual(telephone, m_strTelephone)) {
			setModified();
			m_strTelephone = telephone;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getTelephone()
	 */
	public String getTelephone() {
		return m_strTelephone;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setRueIsLocal(boolean)
	 */
	public void setRueIsLocal(boolean rueIsLocal) {
		// Because the flag starts as false, setRueIsLocal(false) on a fresh bean changes nothing
		// and leaves it unmodified, while setRueIsLocal(true) marks it modified.
		if(!areEqual(rueIsLocal, m_bRueIsLocal)) {
			setModified();
			m_bRueIsLocal = rueIsLocal;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getRueIsLocal()
	 */
	public boolean getRueIsLocal() {
		return m_bRueIsLocal;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setAdresseInconnue(boolean)
	 */
	public void setAdresseInconnue(boolean adresseInconnue) {
		// Same rule as the other flag: only a real flip between true and false calls setModified.
		if(!areEqual(adresseInconnue, m_bAdresseInconnue)) {
			setModified();
			m_bAdresseInconnue = adresseInconnue;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getAdresseInconnue()
	 */
	public boolean getAdresseInconnue() {
		return m_bAdresseInconnue;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setEmail(java.lang.String)
	 */
	public void setEmail(String email) {
		if(!areEqual(email, m_strEmail)) {
			setModified();
			m_strEmail = email;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getEmail()
	 */
	public String getEmail() {
		return m_strEmail;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setFax(java.lang.String)
	 */
	public void setFax(String fax) {
		if(!areEqual(fax, m_strFax)) {
			setModified();
			m_strFax = fax;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getFax()
	 */
	public String getFax() {
		return m_strFax;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#setDateAnonymisation(java.util.Date)
	 */
	public void setDateAnonymisation(Date dateAnonymisation) {
		if(!areEqual(dateAnonymisation, m_dtDateAnonymisation)) {
			setModified();
			m_dtDateAnonymisation = dateAnonymisation;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceIdentiteBean#getDateAnonymisation()
	 */
	public Date getDateAnonymisation() {
		return m_dtDateAnonymisation;
	}
	
	public boolean equals(Object oBean) {
		// Accepts any IDoleanceIdentiteBean implementation, not only this class, and reads the
		// other side through its getters, so its identity id also comes from its own OID when it
		// has one. Each String and Date value is matched null-safely. Both null counts as equal,
		// exactly one null returns false, and otherwise the value's own equals decides. Example:
		// both ids "A", but Nom null here and "X" there; the check on Nom returns false and no
		// later value is looked at.
		if(oBean instanceof IDoleanceIdentiteBean) {
			IDoleanceIdentiteBean bean = (IDoleanceIdentiteBean) oBean;
			if(getIdIdentite() != null) {
				if(!getIdIdentite().equals(bean.getIdIdentite()))
					return false;
			}
			else if(bean.getIdIdentite() != null)
				return false;
			if(getIdDoleance() != null) {
				if(!getIdDoleance().equals(bean.getIdDoleance()))
					return false;
			}
			else if(bean.getIdDoleance() != null)
				return false;
			if(getIdQualiteDoleance() != null) {
				if(!getIdQualiteDoleance().equals(bean.getIdQualiteDoleance()))
					return false;
			}
			else if(bean.getIdQualiteDoleance() != null)
				return false;
			if(getCodePays() != null) {
				if(!getCodePays().equals(bean.getCodePays()))
					return false;
			}
			else if(bean.getCodePays() != null)
				return false;
			if(getIdCivilite() != null) {
				if(!getIdCivilite().equals(bean.getIdCivilite()))
					return false;
			}
			else if(bean.getIdCivilite() != null)
				return false;
			if(getIdRue() != null) {
				if(!getIdRue().equals(bean.getIdRue()))
					return false;
			}
			else if(bean.getIdRue() != null)
				return false;
			if(getHoroAgentCreation() != null) {
				if(!getHoroAgentCreation().equals(bean.getHoroAgentCreation()))
					return false;
			}
			else if(bean.getHoroAgentCreation() != null)
				return false;
			if(getHoroAgentModification() != null) {
				if(!getHoroAgentModification().equals(bean.getHoroAgentModification()))
					return false;
			}
			else if(bean.getHoroAgentModification() != null)
				return false;
			// Dates are compared with Date.equals, which compares their millisecond time, so two
			// distinct Date objects for the same instant match.
			if(getHoroDateCreation() != null) {
				if(!getHoroDateCreation().equals(bean.getHoroDateCreation()))
					return false;
			}
			else if(bean.getHoroDateCreation() != null)
				return false;
			if(getHoroDateModification() != null) {
				if(!getHoroDateModification().equals(bean.getHoroDateModification()))
					return false;
			}
			else if(bean.getHoroDateModification() != null)
				return false;
			if(getNumVoie() != null) {
				if(!getNumVoie().equals(bean.getNumVoie()))
					return false;
			}
			else if(bean.getNumVoie() != null)
				return false;
			if(getLibelleVoie() != null) {
				if(!getLibelleVoie().equals(bean.getLibelleVoie()))
					return false;
			}
			else if(bean.getLibelleVoie() != null)
				return false;
			if(getComplementAdresse() != null) {
				if(!getComplementAdresse().equals(bean.getComplementAdresse()))
					return false;
			}
			else if(bean.getComplementAdresse() != null)
				return false;
			if(getCodePostal() != null) {
				if(!getCodePostal().equals(bean.getCodePostal()))
					return false;
			}
			else if(bean.getCodePostal() != null)
				return false;
			if(getVille() != null) {
				if(!getVille().equals(bean.getVille()))
					return false;
			}
			else if(bean.getVille() != null)
				return false;
			if(getNom() != null) {
				if(!getNom().equals(bean.getNom()))
					return false;
			}
			else if(bean.getNom() != null)
				return false;
			if(getPrenom() != null) {
				if(!getPrenom().equals(bean.getPrenom()))
					return false;
			}
			else if(bean.getPrenom() != null)
				return false;
			if(getTelephone() != null) {
				if(!getTelephone().equals(bean.getTelephone()))
					return false;
			}
			else if(bean.getTelephone() != null)
				return false;
			// The flags compare this bean's own field against the other bean's getter, with no
			// null case to handle.
			if(m_bRueIsLocal != bean.getRueIsLocal())
				return false;
			if(m_bAdresseInconnue != bean.getAdresseInconnue())
				return false;
			if(getEmail() != null) {
				if(!getEmail().equals(bean.getEmail()))
					return false;
			}
			else if(bean.getEmail() != null)
				return false;
			if(getFax() != null) {
				if(!getFax().equals(bean.getFax()))
					return false;
			}
			else if(bean.getFax() != null)
				return false;
			if(getDateAnonymisation() != null) {
				if(!getDateAnonymisation().equals(bean.getDateAnonymisation()))
					return false;
			}
			else if(bean.getDateAnonymisation() != null)
				return false;
			// Reached only when all 23 values matched; the OIDs themselves are never compared.
			return true;
		}
		else {
			// Anything that is not an IDoleanceIdentiteBean, null included, is handed to the
			// inherited equals.
			return super.equals(oBean);
		}
	}

	/**
	 * Produces a new bean with the same field values but no OID. getIdIdentite on the copy
	 * therefore returns m_strIdIdentite, which takes this bean's getIdIdentite. The setters are
	 * bypassed, so setModified is never called on the copy.
	 */
	public IDoleanceIdentiteBean copy() {
		DoleanceIdentiteBean bean = new DoleanceIdentiteBean();
		// Reads through getIdIdentite rather than the field, so an id held only in this bean's OID
		// survives into the copy. Because every compared value is carried over, the copy equals
		// this bean and has the same hashCode.
		bean.m_strIdIdentite = getIdIdentite();
		bean.m_strIdDoleance = m_strIdDoleance;
		bean.m_strIdQualiteDoleance = m_strIdQualiteDoleance;
		bean.m_strCodePays = m_strCodePays;
		bean.m_strIdCivilite = m_strIdCivilite;
		bean.m_strIdRue = m_strIdRue;
		bean.m_strHoroAgentCreation = m_strHoroAgentCreation;
		bean.m_strHoroAgentModification = m_strHoroAgentModification;
		// The copy shares these Date instances with this bean rather than cloning them, so
		// mutating one of them affects both beans.
		bean.m_dtHoroDateCreation = m_dtHoroDateCreation;
		bean.m_dtHoroDateModification = m_dtHoroDateModification;
		bean.m_strNumVoie = m_strNumVoie;
		bean.m_strLibelleVoie = m_strLibelleVoie;
		bean.m_strComplementAdresse = m_strComplementAdresse;
		bean.m_strCodePostal = m_strCodePostal;
		bean.m_strVille = m_strVille;
		bean.m_strNom = m_strNom;
		bean.m_strPrenom = m_strPrenom;
		bean.m_strTelephone = m_strTelephone;
		// The flags are copied directly, so equals compares the same true or false values on both
		// beans.
		bean.m_bRueIsLocal = m_bRueIsLocal;
		bean.m_bAdresseInconnue = m_bAdresseInconnue;
		bean.m_strEmail = m_strEmail;
		bean.m_strFax = m_strFax;
		bean.m_dtDateAnonymisation = m_dtDateAnonymisation;
		return bean;
	}
}
