/*
 * Holds one identity row as a mutable bean of eighteen text properties, two boolean flags and
 * three dates. Each setter calls setModified() only when areEqual reports a new value, so the base
 * class can tell the bean has changed. The identity id comes from the OtvIdentiteOID once one is
 * set, and otherwise from a field that only copy() fills. hashCode() and equals() cover all
 * twenty-three properties in one fixed order, reading the id through its getter so that it follows
 * the OID. copy() returns a duplicate with no OID whose identity id is fixed to the value read at
 * copy time.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IOtvIdentiteBean;
import com.telroren.logipol.model.oid.OtvIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Bean OtvIdentite.
 */
public class OtvIdentiteBean extends AbstractBean implements IOtvIdentiteBean {
	
	/**
	 * Identity of the row; setOID() lets in only an OtvIdentiteOID, so the cast in getIdIdentite()
	 * cannot fail once this is non-null.
	 */
	private OID 		m_oid;
	
	/**
	 * Identity id read only while m_oid is null; no setter writes it, only copy() does.
	 */
	private String 		m_strIdIdentite;
	private String 		m_strIdQualiteOtv;
	private String 		m_strIdOtv;
	private String 		m_strCodePays;
	private String 		m_strIdCivilite;
	private String 		m_strIdRue;
	private String 		m_strNumVoie;
	private String 		m_strLibelleVoie;
	private String 		m_strComplementAdresse;
	private String 		m_strCodePostal;
	private String 		m_strVille;
	private String 		m_strNom;
	private String 		m_strPrenom;
	private String 		m_strTelephone;
	/**
	 * These two flags are primitive, so unlike the other properties they start at false and can
	 * never be null; equals() compares them with != instead of the null-safe pattern.
	 */
	private boolean 	m_bRueIsLocal;
	private boolean 	m_bAdresseInconnue;
	private String 		m_strHoroAgentCreation;
	private String 		m_strHoroAgentModification;
	private Date 		m_dtHoroDateCreation;
	private Date 		m_dtHoroDateModification;
	private String 		m_strEmail;
	private String 		m_strFax;
	private Date 		m_dtDateAnonymisation;
	


	/**
	 * Package-private, so only code in this package can create a bean; the objects start null and
	 * the two flags false.
	 */
	OtvIdentiteBean() {}
	
	/*==========================*/
	/*        OID               */
	/*==========================*/
	
	@Override
	public boolean hasOID() {
		// Returns true for every instance, even before setOID() has run and getOID() still returns
		// null.
		return (true);
	}
	
	@Override
	public OID getOID() {
		return ( m_oid );
	}

	@Override
	public void setOID(OID oid) {
		// A null oid also fails this instanceof test and throws, so the OID can be replaced but
		// never cleared.
		if ( !(oid instanceof OtvIdentiteOID) ) {
			throw new InvalidOIDImplementationException ("Error while setting OID OtvIdentite, OtvIdentiteOID implementation is expected");
		}
		
		// The first assignment, while m_oid is still null, does not mark the bean modified; only
		// swapping one OID for an unequal one does.
		if ( m_oid != null && !m_oid.equals(oid) ) {
			setModified();
		}
		
		m_oid = oid;
	}
	
	/*==========================*/
	/*       Tools Methods      */
	/*==========================*/
	
	@Override
	public int hashCode() {
		// Starts from 23 and folds in each of the twenty-three properties in the same order
		// equals() checks them, so beans that equals() accepts produce the same value.
		int result = 23;
		// The id enters through getIdIdentite(), so giving the bean an OID whose id differs from
		// m_strIdIdentite changes this hash.
		result = HashToolkit.hash(result,this.getIdIdentite());
		result = HashToolkit.hash(result,this.getIdQualiteOtv());
		result = HashToolkit.hash(result,this.getIdOtv());
		result = HashToolkit.hash(result,this.getCodePays());
		result = HashToolkit.hash(result,this.getIdCivilite());
		result = HashToolkit.hash(result,this.getIdRue());
		result = HashToolkit.hash(result,this.getNumVoie());
		result = HashToolkit.hash(result,this.getLibelleVoie());
		result = HashToolkit.hash(result,this.getComplementAdresse());
		result = HashToolkit.hash(result,this.getCodePostal());
		result = HashToolkit.hash(result,this.getVille());
		result = HashToolkit.hash(result,this.getNom());
		result = HashToolkit.hash(result,this.getPrenom());
		result = HashToolkit.hash(result,this.getTelephone());
		// getRueIsLocal() and getAdresseInconnue() return primitives, so these two steps never
		// receive null.
		result = HashToolkit.hash(result,this.getRueIsLocal());
		result = HashToolkit.hash(result,this.getAdresseInconnue());
		result = HashToolkit.hash(result,this.getHoroAgentCreation());
		result = HashToolkit.hash(result,this.getHoroAgentModification());
		result = HashToolkit.hash(result,this.getHoroDateCreation());
		result = HashToolkit.hash(result,this.getHoroDateModification());
		result = HashToolkit.hash(result,this.getEmail());
		result = HashToolkit.hash(result,this.getFax());
		result = HashToolkit.hash(result,this.getDateAnonymisation());
    	return result;
    }
	
	/*==========================*/
	/*      GETTER & SETTER     */
	/*==========================*/
	
	public String getIdIdentite() {
		// For a bean with an OID whose identity id is I1, this returns I1 whatever m_strIdIdentite
		// holds; for a copy, with m_oid null, it returns the field.
		return( (m_oid != null) ? ((OtvIdentiteOID) m_oid).getIdIdentite() : m_strIdIdentite );
	}
	
	public void setIdQualiteOtv(String idQualiteOtv) {
		// setModified() runs only when the value differs, so setting the current value again
		// leaves the bean unmodified; every setter below works the same way.
		if (!areEqual(idQualiteOtv , m_strIdQualiteOtv)) {
			setModified();	
			m_strIdQualiteOtv = idQualiteOtv;
		}
	}
	
	public String getIdQualiteOtv() {
		return m_strIdQualiteOtv;
	}
	
	public void setIdOtv(String idOtv) {
		if (!areEqual(idOtv , m_strIdOtv)) {
			setModified();	
			m_strIdOtv = idOtv;
		}
	}
	
	public String getIdOtv() {
		return m_strIdOtv;
	}
	
	public void setCodePays(String codePays) {
		if (!areEqual(codePays , m_strCodePays)) {
			setModified();	
			m_strCodePays = codePays;
		}
	}
	
	public String getCodePays() {
		return m_strCodePays;
	}
	
	/**
	 * The parameter is called civilite, but it writes m_strIdCivilite, the value that
	 * getIdCivilite() returns.
	 */
	public void setIdCivilite(String civilite) {
		if (!areEqual(civilite , m_strIdCivilite)) {
			setModified();	
			m_strIdCivilite = civilite;
		}
	}
	
	public String getIdCivilite() {
		return m_strIdCivilite;
	}
	
	/**
	 * The parameter is called rue, but it writes m_strIdRue; the separate m_bRueIsLocal flag is
	 * set only through setRueIsLocal().
	 */
	public void setIdRue(String rue) {
		if (!areEqual(rue , m_strIdRue)) {
			setModified();	
			m_strIdRue = rue;
		}
	}
	
	public String getIdRue() {
		return m_strIdRue;
	}
	
	public void setNumVoie(String numVoie) {
		if (!areEqual(numVoie, m_strNumVoie)) {
			setModified();		
			m_strNumVoie = numVoie;
		}
	}
	
	public String getNumVoie() {
		return m_strNumVoie;
	}
	
	public void setLibelleVoie(String libelleVoie) {
		if (!areEqual(libelleVoie, m_strLibelleVoie)) {
			setModified();		
			m_strLibelleVoie = libelleVoie;
		}
	}
	
	public String getLibelleVoie() {
		return m_strLibelleVoie;
	}
	
	public void setComplementAdresse(String complementAdresse) {
		if (!areEqual(complementAdresse, m_strComplementAdresse)) {
			setModified();		
			m_strComplementAdresse = complementAdresse;
		}
	}
	
	public String getComplementAdresse() {
		return m_strComplementAdresse;
	}
	
	public void setCodePostal(String codePostal) {
		if (!areEqual(codePostal, m_strCodePostal)) {
			setModified();		
			m_strCodePostal = codePostal;
		}
	}
	
	public String getCodePostal() {
		return m_strCodePostal;
	}
	
	public void setVille(String ville) {
		if (!areEqual(ville, m_strVille)) {
			setModified();		
			m_strVille = ville;
		}
	}
	
	public String getVille() {
		return m_strVille;
	}
	
	public void setNom(String nom) {
		if (!areEqual(nom, m_strNom)) {
			setModified();		
			m_strNom = nom;
		}
	}
	
	public String getNom() {
		return m_strNom;
	}
	
	public void setPrenom(String prenom) {
		if (!areEqual(prenom, m_strPrenom)) {
			setModified();		
			m_strPrenom = prenom;
		}
	}
	
	public String getPrenom() {
		return m_strPrenom;
	}
	
	public void setTelephone(String telephone) {
		if (!areEqual(telephone, m_strTelephone)) {
			setModified();		
			m_strTelephone = telephone;
		}
	}
	
	public String getTelephone() {
		return m_strTelephone;
	}
	
	public void setRueIsLocal(boolean rueIsLocal) {
		// On a new bean, setRueIsLocal(false) leaves the bean unmodified because the field already
		// starts at false, while setRueIsLocal(true) calls setModified().
		if (!areEqual(rueIsLocal, m_bRueIsLocal)) {
			setModified();		
			m_bRueIsLocal = rueIsLocal;
		}
	}
	
	public boolean getRueIsLocal() {
		return m_bRueIsLocal;
	}
	
	public void setAdresseInconnue(boolean adresseInconnue) {
		// Same rule as setRueIsLocal(): only a change from the current flag value, which starts at
		// false, marks the bean modified.
		if (!areEqual(adresseInconnue, m_bAdresseInconnue)) {
			setModified();		
			m_bAdresseInconnue = adresseInconnue;
		}
	}
	
	public boolean getAdresseInconnue() {
		return m_bAdresseInconnue;
	}
	
	public void setHoroAgentCreation(String horoAgentCreation) {
		if (!areEqual(horoAgentCreation, m_strHoroAgentCreation)) {
			setModified();		
			m_strHoroAgentCreation = horoAgentCreation;
		}
	}
	
	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}
	
	public void setHoroAgentModification(String horoAgentModification) {
		if (!areEqual(horoAgentModification, m_strHoroAgentModification)) {
			setModified();		
			m_strHoroAgentModification = horoAgentModification;
		}
	}
	
	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}
	
	/**
	 * The Date reference is stored as given, so later changes made to that Date object change this
	 * bean without any call to setModified().
	 */
	public void setHoroDateCreation(Date horoDateCreation) {
		if (!areEqual(horoDateCreation, m_dtHoroDateCreation)) {
			setModified();		
			m_dtHoroDateCreation = horoDateCreation;
		}
	}
	
	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}
	
	public void setHoroDateModification(Date horoDateModification) {
		if (!areEqual(horoDateModification, m_dtHoroDateModification)) {
			setModified();		
			m_dtHoroDateModification = horoDateModification;
		}
	}
	
	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}
	
	public void setEmail(String email) {
		if (!areEqual(email, m_strEmail)) {
			setModified();		
			m_strEmail = email;
		}
	}
	
	public String getEmail() {
		return m_strEmail;
	}
	
	public void setFax(String fax) {
		if (!areEqual(fax, m_strFax)) {
			setModified();		
			m_strFax = fax;
		}
	}
	
	public String getFax() {
		return m_strFax;
	}
	
	/**
	 * Like the other dates, this keeps the caller's Date object itself, and a null value can be
	 * stored.
	 */
	public void setDateAnonymisation(Date dateAnonymisation) {
		if (!areEqual(dateAnonymisation, m_dtDateAnonymisation)) {
			setModified();		
			m_dtDateAnonymisation = dateAnonymisation;
		}
	}
	
	public Date getDateAnonymisation() {
		return m_dtDateAnonymisation;
	}
	
	public boolean equals(Object obj) {
		// Any IOtvIdentiteBean implementation can compare equal, not only this class; objects of
		// other types go to the base class equals().
		if ( !(obj instanceof IOtvIdentiteBean) ) {
			return super.equals(obj);
		}
		
		// Each object property below is compared the same way: both null counts as a match, a
		// single null as a mismatch, and otherwise the value's own equals() decides; the first
		// mismatch returns false.
		IOtvIdentiteBean otherOtvIdentiteBean = (IOtvIdentiteBean) obj;
		 
		//IdIdentite Property.
		if (this.getIdIdentite() != null) {
			// Because the id is read through the getters, a copy without an OID still equals the
			// bean it came from, as its id field holds the value the OID gave.
			if (!this.getIdIdentite().equals(otherOtvIdentiteBean.getIdIdentite()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getIdIdentite() != null) {
			return false;
		}
		
		//IdQualiteOtv Property.
		if (this.getIdQualiteOtv() != null) {
			if (!this.getIdQualiteOtv().equals(otherOtvIdentiteBean.getIdQualiteOtv()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getIdQualiteOtv() != null) {
			return false;
		}
		
		//IdOtv Property.
		if (this.getIdOtv() != null) {
			if (!this.getIdOtv().equals(otherOtvIdentiteBean.getIdOtv()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getIdOtv() != null) {
			return false;
		}
		
		//CodePays Property.
		if (this.getCodePays() != null) {
			if (!this.getCodePays().equals(otherOtvIdentiteBean.getCodePays()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getCodePays() != null) {
			return false;
		}
		
		//IdCivilite Property.
		if (this.getIdCivilite() != null) {
			if (!this.getIdCivilite().equals(otherOtvIdentiteBean.getIdCivilite()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getIdCivilite() != null) {
			return false;
		}
		
		//IdRue Property.
		if (this.getIdRue() != null) {
			if (!this.getIdRue().equals(otherOtvIdentiteBean.getIdRue()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getIdRue() != null) {
			return false;
		}
		
		//NumVoie Property.
		if (this.getNumVoie() != null) {
			if (!this.getNumVoie().equals(otherOtvIdentiteBean.getNumVoie()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getNumVoie() != null) {
			return false;
		}
		
		//LibelleVoie Property.
		if (this.getLibelleVoie() != null) {
			if (!this.getLibelleVoie().equals(otherOtvIdentiteBean.getLibelleVoie()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getLibelleVoie() != null) {
			return false;
		}
		
		//ComplementAdresse Property.
		if (this.getComplementAdresse() != null) {
			if (!this.getComplementAdresse().equals(otherOtvIdentiteBean.getComplementAdresse()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getComplementAdresse() != null) {
			return false;
		}
		
		//CodePostal Property.
		if (this.getCodePostal() != null) {
			if (!this.getCodePostal().equals(otherOtvIdentiteBean.getCodePostal()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getCodePostal() != null) {
			return false;
		}
		
		//Ville Property.
		if (this.getVille() != null) {
			if (!this.getVille().equals(otherOtvIdentiteBean.getVille()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getVille() != null) {
			return false;
		}
		
		//Nom Property.
		if (this.getNom() != null) {
			if (!this.getNom().equals(otherOtvIdentiteBean.getNom()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getNom() != null) {
			return false;
		}
		
		//Prenom Property.
		if (this.getPrenom() != null) {
			if (!this.getPrenom().equals(otherOtvIdentiteBean.getPrenom()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getPrenom() != null) {
			return false;
		}
		
		//Telephone Property.
		if (this.getTelephone() != null) {
			if (!this.getTelephone().equals(otherOtvIdentiteBean.getTelephone()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getTelephone() != null) {
			return false;
		}
		
		//RueIsLocal Property.
		if ( m_bRueIsLocal != otherOtvIdentiteBean.getRueIsLocal() ) {
			return false;
		}
			
		//AdresseInconnue Property.
		if ( m_bAdresseInconnue != otherOtvIdentiteBean.getAdresseInconnue() ) {
			return false;
		}
			
		//HoroAgentCreation Property.
		if (this.getHoroAgentCreation() != null) {
			if (!this.getHoroAgentCreation().equals(otherOtvIdentiteBean.getHoroAgentCreation()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getHoroAgentCreation() != null) {
			return false;
		}
		
		//HoroAgentModification Property.
		if (this.getHoroAgentModification() != null) {
			if (!this.getHoroAgentModification().equals(otherOtvIdentiteBean.getHoroAgentModification()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getHoroAgentModification() != null) {
			return false;
		}
		
		//HoroDateCreation Property.
		if (this.getHoroDateCreation() != null) {
			// Date.equals compares the millisecond times, so two different Date objects holding
			// the same instant count as a match.
			if (!this.getHoroDateCreation().equals(otherOtvIdentiteBean.getHoroDateCreation()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getHoroDateCreation() != null) {
			return false;
		}
		
		//HoroDateModification Property.
		if (this.getHoroDateModification() != null) {
			if (!this.getHoroDateModification().equals(otherOtvIdentiteBean.getHoroDateModification()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getHoroDateModification() != null) {
			return false;
		}
		
		//Email Property.
		if (this.getEmail() != null) {
			if (!this.getEmail().equals(otherOtvIdentiteBean.getEmail()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getEmail() != null) {
			return false;
		}
		
		//Fax Property.
		if (this.getFax() != null) {
			if (!this.getFax().equals(otherOtvIdentiteBean.getFax()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getFax() != null) {
			return false;
		}
		
		//DateAnonymisation Property.
		if (this.getDateAnonymisation() != null) {
			if (!this.getDateAnonymisation().equals(otherOtvIdentiteBean.getDateAnonymisation()))
				return false; 
		} 
		else if (otherOtvIdentiteBean.getDateAnonymisation() != null) {
			return false;
		}
		
		// Reached only when all twenty-three properties match; the OID objects themselves are
		// never compared, only the id read from them.
		return true;
	}
	
	public IOtvIdentiteBean copy() {
		// The copy gets no OID; the identity id is read through getIdIdentite(), so it follows the
		// OID when this bean has one. The copy is
		// shallow, so the Date objects are shared with this bean.
		OtvIdentiteBean result = new OtvIdentiteBean();
		
		// The getter is used here, not the field, so an id held only in the OID is carried into
		// the copy's own field.
		result.m_strIdIdentite = this.getIdIdentite();
		// The fields are assigned directly rather than through the setters, so building the copy
		// never calls setModified() on it.
		result.m_strIdQualiteOtv = this.m_strIdQualiteOtv;
		result.m_strIdOtv = this.m_strIdOtv;
		result.m_strCodePays = this.m_strCodePays;
		result.m_strIdCivilite = this.m_strIdCivilite;
		result.m_strIdRue = this.m_strIdRue;
		result.m_strNumVoie = this.m_strNumVoie;
		result.m_strLibelleVoie = this.m_strLibelleVoie;
		result.m_strComplementAdresse = this.m_strComplementAdresse;
		result.m_strCodePostal = this.m_strCodePostal;
		result.m_strVille = this.m_strVille;
		result.m_strNom = this.m_strNom;
		result.m_strPrenom = this.m_strPrenom;
		result.m_strTelephone = this.m_strTelephone;
		// The two flags are copied by value, so later changes to them on either bean do not affect
		// the other.
		result.m_bRueIsLocal = this.m_bRueIsLocal;
		result.m_bAdresseInconnue = this.m_bAdresseInconnue;
		result.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
		result.m_strHoroAgentModification = this.m_strHoroAgentModification;
		result.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
		result.m_dtHoroDateModification = this.m_dtHoroDateModification;
		result.m_strEmail = this.m_strEmail;
		result.m_strFax = this.m_strFax;
		result.m_dtDateAnonymisation = this.m_dtDateAnonymisation;
		
		return ( result );
	}
	
}
