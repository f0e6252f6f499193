/*
 * Holds one Mc record as a bean: string, date and boolean fields, each with a getter and a setter
 * that writes the field and calls setModified only when areEqual reports that the new value
 * differs from the stored one. The record's identifier comes from an McOID when one has been
 * attached through setOID; otherwise it comes from a field that, in this class, only copy fills
 * in. equals and hashCode read the same set of getters, getIdMc included, so both depend on every
 * field. copy builds a new bean from the current values but leaves the OID unset.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implements the IMcBean contract on top of AbstractBean. AbstractBean supplies setModified and
 * areEqual, which every setter here relies on, and the superclass equals that serves as the
 * fallback for objects that are not IMcBean.
 */
public class McBean extends AbstractBean implements IMcBean {

	/**
	 * Stays null until setOID is called. Once set, it always holds an McOID, because setOID
	 * rejects any other type. While non-null, it takes precedence over m_strIdMc in getIdMc.
	 */
	private OID m_oid;
	
	/**
	 * No setter writes this field. It is assigned only in copy and read by getIdMc only while
	 * m_oid is null, so a bean built by copy reports the id of the bean it came from.
	 */
	private String m_strIdMc;
	
	private String m_strIdAgent;
	
	private String m_strCodeFait;
	
	private String m_strIdOrigineMc;
	
	private String m_strIdRue;
	
	private String m_strAgeIdAgent;
	
	private String m_strNumVoie;
	
	private String m_strLibelleVoie;
	
	private String m_strComplementAdresse;
	
	private String m_strCodePostal;
	
	private String m_strVille;
	
	private String m_strHoroAgentCreation;
	
	private String m_strHoroAgentModification;
	
	/**
	 * The Date fields hold whatever reference was passed to their setter or copied by copy. If a
	 * Date object is later changed in place, none of these setters runs, so setModified is not
	 * called for that change.
	 */
	private Date m_dtHoroDateCreation;
	
	private Date m_dtHoroDateModification;
	
	private Date m_dtDateFait;
	
	private String m_strExposeFait;
	
	/**
	 * Both flags default to false for a new bean. equals compares them through the fields rather
	 * than the getters, and hashCode reads them through the getters.
	 */
	private boolean m_bPlaintePolice;
	
	private boolean m_bPlainteGendarmerie;
	
	private String m_strReferenceProcedure;
	
	private String m_strObservations;
	
	private String m_strExposeFaitCdp;
	
	private Date m_dtDateCorrection;
	
	private Date m_dtDateValidationRedacteur;
	
	private String m_strIdentifiant;
	
	private String m_strAgentCloture;
	
	private Date m_dtDateCloture;
	
    private String m_strIdRegistreMc;
	
	/**
	 * The constructor is package-private, so instances are created only from within this package,
	 * as copy does. The bean starts with every field at its default: null references and false
	 * flags.
	 */
	McBean() {
		super();
	}

    /**
     * Returns true even while m_oid is still null, so a true answer here does not mean that getOID
     * returns a value.
     */
    public boolean hasOID()
    {
        return true;
    }
    /**
     * @return OID
     */
	public OID getOID() {
		return m_oid;
	}
	
	/**
	 * @param oid
	 */
	public void setOID(OID oid) {
		// Only an McOID is accepted, because getIdMc casts the stored OID to McOID. Passing null
		// also fails this instanceof test and throws.
		if (!(oid instanceof McOID))
		{
		    throw new InvalidOIDImplementationException("Error while setting OID Mc, McOID implementation is expected");
		}

        // The bean is flagged as modified only when it replaces an OID that was already set with
        // one that is not equal. The first assignment, where m_oid is still null, and re-setting
        // an equal OID both leave the modified state untouched.
        if (m_oid != null && !m_oid.equals(oid))
        {
            setModified();
        }

	    // The reference is stored even when the new OID equals the old one, so the bean keeps the
	    // instance passed last.
	    m_oid = oid;		
	}

	/**
	 * Every getter that equals compares is folded into one int here, so two beans that equals
	 * accepts feed identical values in the same order. Because each setter writes a field read
	 * here, a successful setter call can change the hash of a bean already stored in a hash-based
	 * collection.
	 */
	public int hashCode() {
		// The chain starts from the seed 23, and each HashToolkit.hash call takes the previous
		// result together with one field value.
		int result = 23;
		result = HashToolkit.hash(result, getIdMc());
		result = HashToolkit.hash(result, getIdAgent());
		result = HashToolkit.hash(result, getCodeFait());
		result = HashToolkit.hash(result, getIdOrigineMc());
		result = HashToolkit.hash(result, getIdRue());
		result = HashToolkit.hash(result, getAgeIdAgent());
		result = HashToolkit.hash(result, getNumVoie());
		result = HashToolkit.hash(result, getLibelleVoie());
		result = HashToolkit.hash(result, getComplementAdresse());
		result = HashToolkit.hash(result, getCodePostal());
		result = HashToolkit.hash(result, getVille());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getDateFait());
		result = HashToolkit.hash(result, getExposeFait());
		// The two boolean flags take part in the hash through their getters, just like the
		// reference fields.
		result = HashToolkit.hash(result, getPlaintePolice());
		result = HashToolkit.hash(result, getPlainteGendarmerie());
		result = HashToolkit.hash(result, getReferenceProcedure());
		result = HashToolkit.hash(result, getObservations());
		result = HashToolkit.hash(result, getExposeFaitCdp());
		result = HashToolkit.hash(result, getDateCorrection());
		result = HashToolkit.hash(result, getDateValidationRedacteur());
		result = HashToolkit.hash(result, getIdentifiant());
		result = HashToolkit.hash(result, getAgentCloture());
		result = HashToolkit.hash(result, getDateCloture());
        result = HashToolkit.hash(result, getIdRegistreMc());
		return result;
	}

	/**
     * @return String
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getIdMc() {
        // When an OID is attached, the id is read from it and m_strIdMc is ignored. For example, a
        // bean whose McOID reports id "A" returns "A" even if m_strIdMc holds something else. With
        // no OID, it returns m_strIdMc, which is null unless copy filled it in.
        if (m_oid != null)
        {
            return ((McOID)getOID()).getIdMc();
        }
        
		return m_strIdMc;
	}
	
	/**
	 * @param idAgent
	 * @see com.telroren.logipol.model.bean.IMcBean
	 */
	public void setIdAgent(String idAgent) {
		// Every setter in this class follows this pattern: compare the argument with the stored
		// value through areEqual, and only if they differ call setModified and then overwrite the
		// field. Calling a setter twice with the same value flags the bean once, on the first
		// call.
		if (!areEqual(idAgent, m_strIdAgent))
		{
			setModified();
			
			m_strIdAgent = idAgent;
		}
	}
	
	/**
	 * @return idAgent
	 * @see com.telroren.logipol.model.bean.IMcBean
	 */
	public String getIdAgent() {
		return m_strIdAgent;
	}
	
	/**
	 * @param codefait
	 * @see com.telroren.logipol.model.bean.IMcBean
	 */
	public void setCodeFait(String codefait) {
		// Same compare-then-flag pattern as setIdAgent. An unchanged code leaves both the field
		// and the modified state as they were.
		if (!areEqual(codefait, m_strCodeFait))
		{
			setModified();
			
			m_strCodeFait = codefait;
		}
	}
	
	/**
	 * @return codefait
	 * @see com.telroren.logipol.model.bean.IMcBean
	 */
	public String getCodeFait() {
		return m_strCodeFait;
	}

	
	/**
     * @param idOrigineMc
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setIdOrigineMc(String idOrigineMc) {
		if (!areEqual(idOrigineMc, m_strIdOrigineMc))
		{
			setModified();
			
			m_strIdOrigineMc = idOrigineMc;
		}
	}
	
	/**
     * @return idOrigineMc
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getIdOrigineMc() {
		return m_strIdOrigineMc;
	}

	/**
     * @param idRue
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setIdRue(String idRue) {
		// Same compare-then-flag pattern. Stores the argument as given, with no validation of its
		// content.
		if (!areEqual(idRue, m_strIdRue))
		{
			setModified();
			
			m_strIdRue = idRue;
		}
	}
	
	/**
     * @return idRue
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getIdRue() {
		return m_strIdRue;
	}
	
	/**
     * @param ageIdAgent
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setAgeIdAgent(String ageIdAgent) {
		if (!areEqual(ageIdAgent, m_strAgeIdAgent))
		{
			setModified();
			
			m_strAgeIdAgent = ageIdAgent;
		}
	}
	
	/**
     * @return ageIdAgent
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getAgeIdAgent() {
		return m_strAgeIdAgent;
	}
	
	/**
     * @param numVoie
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setNumVoie(String numVoie) {
		if (!areEqual(numVoie, m_strNumVoie))
		{
			setModified();
			
			m_strNumVoie = numVoie;
		}
	}
	
	/**
     * @return numVoie
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getNumVoie() {
		return m_strNumVoie;
	}
	
	/**
     * @param libelleVoie
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setLibelleVoie(String libelleVoie) {
		if (!areEqual(libelleVoie, m_strLibelleVoie))
		{
			setModified();
			
			m_strLibelleVoie = libelleVoie;
		}
	}
	
	/**
     * @return libelleVoie
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getLibelleVoie() {
		return m_strLibelleVoie;
	}
    
    /**
     * @param complementAdresse complementAdresse
     * @see com.telroren.logipol.model.bean.IMcBean
     * @uml.property name="m_strComplementAdresse"
     */
    public void setComplementAdresse(String complementAdresse) {
        // Same compare-then-flag pattern as the other string setters, so an unchanged complement
        // address does not call setModified.
        if (!areEqual(complementAdresse, m_strComplementAdresse))
        {
            setModified();
            
            m_strComplementAdresse = complementAdresse;
        }
    
    }
	  
    /**
     * @return complementAdresse
     * @see com.telroren.logipol.model.bean.IMcBean
     * @uml.property name="m_strComplementAdresse"
     */
    public String getComplementAdresse() {
        return m_strComplementAdresse;
    
    }

	/**
     * @param codePostal
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setCodePostal(String codePostal) {
		// Same compare-then-flag pattern. The postal code is kept as a String, so equals compares
		// it textually.
		if (!areEqual(codePostal, m_strCodePostal))
		{
			setModified();
			
			m_strCodePostal = codePostal;
		}
	}
	
	/**
     * @return codePostal
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getCodePostal() {
		return m_strCodePostal;
	}
	
	/**
     * @param ville
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setVille(String ville) {
		if (!areEqual(ville, m_strVille))
		{
			setModified();
			
			m_strVille = ville;
		}
	}
	
	/**
     * @return ville
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getVille() {
		return m_strVille;
	}
	
	/**
     * @param hagentc
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setHoroAgentCreation(String hagentc) {
		// Same compare-then-flag pattern, applied to the agent recorded at creation.
		if (!areEqual(hagentc, m_strHoroAgentCreation))
		{
			setModified();
			
			m_strHoroAgentCreation = hagentc;
		}
	}
	
	/**
     * @return hagentc
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}
	
	/**
     * @param hagentm
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setHoroAgentModification(String hagentm) {
		if (!areEqual(hagentm, m_strHoroAgentModification))
		{
			setModified();
			
			m_strHoroAgentModification = hagentm;
		}
	}
	
	/**
     * @return hagentm
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}
	
	/**
     * @param ddc
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setHoroDateCreation(Date ddc) {
		// Stores the caller's Date reference directly. Later in-place changes to that Date are
		// shared with this bean without calling setModified.
		if (!areEqual(ddc, m_dtHoroDateCreation))
		{
			setModified();
			
			m_dtHoroDateCreation = ddc;
		}
	}
	
	/**
     * @return ddc
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}
	
	/**
     * @param ddm
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setHoroDateModification(Date ddm) {
		if (!areEqual(ddm, m_dtHoroDateModification))
		{
			setModified();
			
			m_dtHoroDateModification = ddm;
		}
	}
	
	/**
     * @return ddm
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}
	
	/**
     * @param dfait
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setDateFait(Date dfait) {
		// Same compare-then-flag pattern for the Date of the fact. The reference is stored as
		// passed.
		if (!areEqual(dfait, m_dtDateFait))
		{
			setModified();
			
			m_dtDateFait = dfait;
		}
	}
	
	/**
     * @return dfait
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public Date getDateFait() {
		return m_dtDateFait;
	}
	
	/**
     * @param exposefait
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setExposeFait(String exposefait) {
		if (!areEqual(exposefait, m_strExposeFait))
		{
			setModified();
			
			m_strExposeFait = exposefait;
		}
	}
	
	/**
     * @return exposefait
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getExposeFait() {
		return m_strExposeFait;
	}
	
	/**
     * @param plap
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setPlaintePolice(boolean plap) {
		// The boolean setters follow the same areEqual guard as the reference setters, so setting
		// the flag to its current value does not call setModified.
		if (!areEqual(plap, m_bPlaintePolice))
		{
			setModified();
			
			m_bPlaintePolice = plap;
		}
	}
	
	/**
     * @return plap
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public boolean getPlaintePolice() {
		return m_bPlaintePolice;
	}
	
	/**
     * @param pgend
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setPlainteGendarmerie(boolean pgend) {
		if (!areEqual(pgend, m_bPlainteGendarmerie))
		{
			setModified();
			
			m_bPlainteGendarmerie = pgend;
		}
	}
	
	/**
     * @return pgend
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public boolean getPlainteGendarmerie() {
		return m_bPlainteGendarmerie;
	}
	
	/**
     * @param refproc
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setReferenceProcedure(String refproc) {
		// Same compare-then-flag pattern for the procedure reference.
		if (!areEqual(refproc, m_strReferenceProcedure))
		{
			setModified();
			
			m_strReferenceProcedure = refproc;
		}
	}
	
	/**
     * @return refproc
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getReferenceProcedure() {
		return m_strReferenceProcedure;
	}
	
	/**
     * @param observ
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public void setObservations(String observ) {
		if (!areEqual(observ, m_strObservations))
		{
			setModified();
			
			m_strObservations = observ;
		}
	}
	
	/**
     * @return observ
     * @see com.telroren.logipol.model.bean.IMcBean
     */
	public String getObservations() {
		return m_strObservations;
	}
	
	/**
     * @param exposeCdp
     * @see com.telroren.logipol.model.bean.IMcBean#setExposeFaitCdp(java.lang.String)
     */
	public void setExposeFaitCdp(String exposeCdp) {
		// Same compare-then-flag pattern. This value is separate from m_strExposeFait, and equals
		// and hashCode check each on its own.
		if (!areEqual(exposeCdp, m_strExposeFaitCdp))
		{
			setModified();
			
			m_strExposeFaitCdp = exposeCdp;
		}
	}
	
	/**
     * @return exposeCdp
     * @see com.telroren.logipol.model.bean.IMcBean#getExposeFaitCdp()
     */
	public String getExposeFaitCdp() {
		return m_strExposeFaitCdp;
	}
	
	/**
     * @param dtCorrection
     * @see com.telroren.logipol.model.bean.IMcBean#setDateCorrection(java.util.Date)
     */
	public void setDateCorrection(Date dtCorrection) {
		// Same compare-then-flag pattern for the correction date. The caller's Date reference is
		// stored as passed.
		if (!areEqual(dtCorrection, m_dtDateCorrection))
		{
			setModified();
			
			m_dtDateCorrection = dtCorrection;
		}
	}
	
	/**
     * @return dtCorrection
     * @see com.telroren.logipol.model.bean.IMcBean#getDateCorrection()
     */
	public Date getDateCorrection() {
		return m_dtDateCorrection;
	}
	
	/**
     * @param dtValidationRedacteur
     * @see com.telroren.logipol.model.bean.IMcBean#setDateValidationRedacteur(java.util.Date)
     */
	public void setDateValidationRedacteur(Date dtValidationRedacteur) {
		if (!areEqual(dtValidationRedacteur, m_dtDateValidationRedacteur))
		{
			setModified();
			
			m_dtDateValidationRedacteur = dtValidationRedacteur;
		}
	}
	
	/**
     * @return dtValidationRedacteur
     * @see com.telroren.logipol.model.bean.IMcBean#getDateValidationRedacteur()
     */
	public Date getDateValidationRedacteur() {
		return m_dtDateValidationRedacteur;
	}	
	
	/**
     * @param idIdentifiant
     * @see com.telroren.logipol.model.bean.IMcBean#setIdentifiant(java.lang.String)
     */
	public void setIdentifiant(String idIdentifiant) {
		// Same compare-then-flag pattern for the identifier. This field is independent of getIdMc
		// and the OID.
		if (!areEqual(idIdentifiant, m_strIdentifiant))
		{
			setModified();
			
			m_strIdentifiant = idIdentifiant;
		}
	}
	
	/**
     * @return strIdentifiant
     * @see com.telroren.logipol.model.bean.IMcBean#getIdentifiant()
     */
	public String getIdentifiant() {
		return m_strIdentifiant;
	}
	
	/**
     * @param idAgentCloture
     * @see com.telroren.logipol.model.bean.IMcBean#setAgentCloture(java.lang.String)
     */
	public void setAgentCloture(String idAgentCloture) {
		if (!areEqual(idAgentCloture, m_strAgentCloture))
		{
			setModified();
			
			m_strAgentCloture = idAgentCloture;
		}
	}
	
	/**
     * @return strAgentCloture
     * @see com.telroren.logipol.model.bean.IMcBean#getAgentCloture()
     */
	public String getAgentCloture() {
		return m_strAgentCloture;
	}
	
	/**
     * @param dtCloture
     * @see com.telroren.logipol.model.bean.IMcBean#setDateCloture(java.util.Date)
     */
	public void setDateCloture(Date dtCloture) {
		// Same compare-then-flag pattern for the closing date.
		if (!areEqual(dtCloture, m_dtDateCloture))
		{
			setModified();
			
			m_dtDateCloture = dtCloture;
		}
	}
	
	/**
     * @return dtDateCloture
     * @see com.telroren.logipol.model.bean.IMcBean#getDateCloture()
     */
	public Date getDateCloture() {
		return m_dtDateCloture;
	}
	
	/**
     * @see com.telroren.logipol.model.bean.IMcBean#setIdRegistreMc(java.lang.String)
     */
	public void setIdRegistreMc(String idRegistreMc) {
		// Same compare-then-flag pattern. This is the last field folded into hashCode and the last
		// one compared in equals.
		if (!areEqual(idRegistreMc, m_strIdRegistreMc))
		{
			setModified();
			
			m_strIdRegistreMc = idRegistreMc;
		}
	}
	
	/**
     * @return m_strIdRegistreMc
     * @see com.telroren.logipol.model.bean.IMcBean#getIdRegistreMc()
     */
	public String getIdRegistreMc() {
		return m_strIdRegistreMc;
	}
	
	/**
	 * @param obj Mc to compare with
	 * @return <code>true</code> if the other object is an Mc with all the same attribute values
	 */
	public boolean equals(Object obj) {
		// Accepts any IMcBean implementation, not only McBean, because every comparison goes
		// through the interface getters on the other object. Objects that are not IMcBean fall
		// through to the superclass equals at the end.
		if (obj instanceof IMcBean) {
			IMcBean other = (IMcBean) obj;
			// Each reference field is compared null-aware. When this side is non-null, its equals
			// decides. When this side is null, the other side must be null as well. The first
			// mismatch returns false without checking the remaining fields.
			if (this.getIdMc() != null) {
				// getIdMc may come from an OID on one bean and from m_strIdMc on the other. A bean
				// with an McOID reporting "A" therefore equals its copy, whose m_strIdMc was set
				// to "A".
				if (!this.getIdMc().equals(other.getIdMc())) {
					return false;
				}
			} else if (other.getIdMc() != null) {
				return false;
			}
			
			if (this.getIdAgent() != null) {
				if (!this.getIdAgent().equals(other.getIdAgent())) {
					return false;
				}
			} else if (other.getIdAgent() != null) {
				return false;
			}
			
			if (this.getCodeFait() != null) {
				if (!this.getCodeFait().equals(other.getCodeFait())) {
					return false;
				}
			} else if (other.getCodeFait() != null) {
				return false;
			}
			
            if (this.getIdOrigineMc() != null) {
                if (!this.getIdOrigineMc().equals(other.getIdOrigineMc())) {
                    return false;
                }
            } else if (other.getIdOrigineMc() != null) {
                return false;
            }
            
            if (this.getIdRue() != null) {
                if (!this.getIdRue().equals(other.getIdRue())) {
                    return false;
                }
            } else if (other.getIdRue() != null) {
                return false;
            }
            
            if (this.getAgeIdAgent() != null) {
                if (!this.getAgeIdAgent().equals(other.getAgeIdAgent())) {
                    return false;
                }
            } else if (other.getAgeIdAgent() != null) {
                return false;
            }
            
            if (this.getNumVoie() != null) {
                if (!this.getNumVoie().equals(other.getNumVoie())) {
                    return false;
                }
            } else if (other.getNumVoie() != null) {
                return false;
            }
            
            if (this.getLibelleVoie() != null) {
                if (!this.getLibelleVoie().equals(other.getLibelleVoie())) {
                    return false;
                }
            } else if (other.getLibelleVoie() != null) {
                return false;
            }
            
            if (this.getComplementAdresse() != null) {
                if (!this.getComplementAdresse().equals(other.getComplementAdresse())) {
                    return false;
                }
            } else if (other.getComplementAdresse() != null) {
                return false;
            }
            
            if (this.getCodePostal() != null) {
                if (!this.getCodePostal().equals(other.getCodePostal())) {
                    return false;
                }
            } else if (other.getCodePostal() != null) {
                return false;
            }
            
            if (this.getVille() != null) {
                if (!this.getVille().equals(other.getVille())) {
                    return false;
                }
            } else if (other.getVille() != null) {
                return false;
            }
            
            if (this.getHoroAgentCreation() != null) {
                if (!this.getHoroAgentCreation().equals(other.getHoroAgentCreation())) {
                    return false;
                }
            } else if (other.getHoroAgentCreation() != null) {
                return false;
            }
            
            if (this.getHoroAgentModification() != null) {
                if (!this.getHoroAgentModification().equals(other.getHoroAgentModification())) {
                    return false;
                }
            } else if (other.getHoroAgentModification() != null) {
                return false;
            }
            
            // Dates are compared with Date.equals, so two distinct Date objects holding the same
            // instant count as equal.
            if (this.getHoroDateCreation() != null) {
                if (!this.getHoroDateCreation().equals(other.getHoroDateCreation())) {
                    return false;
                }
            } else if (other.getHoroDateCreation() != null) {
                return false;
            }
            
            if (this.getHoroDateModification() != null) {
                if (!this.getHoroDateModification().equals(other.getHoroDateModification())) {
                    return false;
                }
            } else if (other.getHoroDateModification() != null) {
                return false;
            }
            
            if (this.getDateFait() != null) {
                if (!this.getDateFait().equals(other.getDateFait())) {
                    return false;
                }
            } else if (other.getDateFait() != null) {
                return false;
            }
            
            if (this.getExposeFait() != null) {
                if (!this.getExposeFait().equals(other.getExposeFait())) {
                    return false;
                }
            } else if (other.getExposeFait() != null) {
                return false;
            }
            
            // The flags are read from this bean's fields but from the other bean's getters, since
            // the other object is only known as an IMcBean.
            if (this.m_bPlaintePolice != other.getPlaintePolice()) {
                return false;
            }
            
            if (this.m_bPlainteGendarmerie != other.getPlainteGendarmerie()) {
                return false;
            }
            
            if (this.getReferenceProcedure() != null) {
                if (!this.getReferenceProcedure().equals(other.getReferenceProcedure())) {
                    return false;
                }
            } else if (other.getReferenceProcedure() != null) {
                return false;
            }
            
            if (this.getObservations() != null) {
                if (!this.getObservations().equals(other.getObservations())) {
                    return false;
                }
            } else if (other.getObservations() != null) {
                return false;
            }
            
            if (this.getExposeFaitCdp() != null) {
                if (!this.getExposeFaitCdp().equals(other.getExposeFaitCdp())) {
                    return false;
                }
            } else if (other.getExposeFaitCdp() != null) {
                return false;
            }
            
            if (this.getDateCorrection() != null) {
                if (!this.getDateCorrection().equals(other.getDateCorrection())) {
                    return false;
                }
            } else if (other.getDateCorrection() != null) {
                return false;
            }
            
            if (this.getDateValidationRedacteur() != null) {
                if (!this.getDateValidationRedacteur().equals(other.getDateValidationRedacteur())) {
                    return false;
                }
            } else if (other.getDateValidationRedacteur() != null) {
                return false;
            }
            
            if (this.getIdentifiant() != null) {
                if (!this.getIdentifiant().equals(other.getIdentifiant())) {
                    return false;
                }
            } else if (other.getIdentifiant() != null) {
                return false;
            }
            
            if (this.getAgentCloture() != null) {
                if (!this.getAgentCloture().equals(other.getAgentCloture())) {
                    return false;
                }
            } else if (other.getAgentCloture() != null) {
                return false;
            }
            
            if (this.getDateCloture() != null) {
                if (!this.getDateCloture().equals(other.getDateCloture())) {
                    return false;
                }
            } else if (other.getDateCloture() != null) {
                return false;
            }
            
            if (this.getIdRegistreMc() != null) {
                if (!this.getIdRegistreMc().equals(other.getIdRegistreMc())) {
                    return false;
                }
            } else if (other.getIdRegistreMc() != null) {
                return false;
            }
			
			// Reached only when every compared field matched. The OID objects themselves are never
			// compared, only the id that getIdMc derives from them.
			return true;
		}
		// For a null argument or a non-IMcBean object, the result is whatever AbstractBean.equals
		// decides.
		return super.equals(obj);
	}
	
	
	/**
	 * @see com.telroren.logipol.model.bean.IMcBean#copy()
	 */
	public IMcBean copy() {
	    // Only field values are copied, so the copy has no OID and its getIdMc falls back to
	    // m_strIdMc, which takes the id this bean reports through getIdMc. The Date fields are
	    // shared, not duplicated, so mutating a Date through either bean changes both. Whether
	    // the copy starts out modified depends on AbstractBean's constructor.
	    McBean bean = new McBean();
		
		// Reading through getIdMc here, rather than m_strIdMc, is what carries an OID-derived id
		// over into the copy.
		bean.m_strIdMc = getIdMc();
		bean.m_strIdAgent = m_strIdAgent;
		bean.m_strCodeFait = m_strCodeFait;
        bean.m_strIdOrigineMc = m_strIdOrigineMc;
        bean.m_strIdRue = m_strIdRue;
        bean.m_strAgeIdAgent = m_strAgeIdAgent;
        bean.m_strNumVoie = m_strNumVoie;
        bean.m_strLibelleVoie = m_strLibelleVoie;
        bean.m_strComplementAdresse = m_strComplementAdresse;
        bean.m_strCodePostal = m_strCodePostal;
        bean.m_strVille = m_strVille;
        bean.m_strHoroAgentCreation = m_strHoroAgentCreation;
        bean.m_strHoroAgentModification = m_strHoroAgentModification;
        bean.m_dtHoroDateCreation = m_dtHoroDateCreation;
        bean.m_dtHoroDateModification = m_dtHoroDateModification;
        bean.m_dtDateFait = m_dtDateFait;
        bean.m_strExposeFait = m_strExposeFait;
        // The boolean flags are copied by value, so later changes to them on either bean do not
        // affect the other.
        bean.m_bPlaintePolice = m_bPlaintePolice;
        bean.m_bPlainteGendarmerie = m_bPlainteGendarmerie;
        bean.m_strReferenceProcedure = m_strReferenceProcedure;
        bean.m_strObservations = m_strObservations;
        bean.m_strExposeFaitCdp = m_strExposeFaitCdp;
        bean.m_dtDateCorrection = m_dtDateCorrection;
        bean.m_dtDateValidationRedacteur = m_dtDateValidationRedacteur;
        bean.m_strIdentifiant = m_strIdentifiant;
        bean.m_strAgentCloture = m_strAgentCloture;
        bean.m_dtDateCloture = m_dtDateCloture;
        bean.m_strIdRegistreMc = m_strIdRegistreMc;
		
		return bean;
	}
}
