/*
 * Holds one establishment record as a mutable bean: an OID carrying the key, plus address,
 * contact, audit and status fields, each behind a getter and a change-checking setter. Every
 * setter and setOID call the inherited setModified only when the stored value actually changes, so
 * repeated writes of the same value leave the bean untouched. The key is read from the OID when
 * one is set, and otherwise from a plain field that only copy fills. equals and hashCode both walk
 * the same 22 values, and copy builds a duplicate that holds no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IEtablissementBean;
import com.telroren.logipol.model.oid.EtablissementOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Only code in this package can create instances, since the sole constructor is package-private;
 * fields start null, or false for the flag, until setters or copy fill them.
 */
public class EtablissementBean 
extends AbstractBean
implements IEtablissementBean {

	/**
	 * Key holder; setOID only ever stores an EtablissementOID here, which lets getIdEtablissement
	 * cast it without a check.
	 */
	private OID m_oid;
	
	/**
	 * Fallback key with no setter: only copy writes it, and getIdEtablissement reads it only while
	 * m_oid is null.
	 */
	private String 	m_strIdEtablissement;
	private String 	m_strIdTypeEtablissement;
	private String 	m_strIdRue;
	private String 	m_strNumVoie;
	private String 	m_strLibelleVoie;
	private String 	m_strComplementAdresse;
	private String 	m_strCodePostal;
	private String 	m_strVille;
	private String 	m_strHoroAgentCreation;
	private String 	m_strHoroAgentModification;
	private Date   	m_dtHoroDateCreation;
	private Date   	m_dtHoroDateModification;
	private String 	m_strRaisonSociale;
	private String 	m_strNomDirecteur;
	private String 	m_strTelPro;
	private String 	m_strTelFax;
	private String 	m_strTelMobile;
	private String 	m_strTelDomicile;
	private String 	m_strAdresseDomicile;
	private String 	m_strObservations;
	private String 	m_strIdCommerceSurveillance;
	private boolean m_bActif;
	
	EtablissementBean() {
	}

	/**
	 * Always true, whether or not an OID has been assigned yet.
	 */
	public boolean hasOID() {
		return true;
	}
	
    public OID getOID() {
    	return m_oid;
    }

    /**
     * Any other OID type throws InvalidOIDImplementationException before state is touched, and so
     * does null, because null fails instanceof. Assigning onto a null m_oid never calls
     * setModified; later assignments call it only when the new OID is not equal. So null then A is
     * silent, A then an equal A is silent, and A then B flags.
     */
    public void setOID(OID oid) {
    	
    	if (!(oid instanceof EtablissementOID)) {
    		throw new InvalidOIDImplementationException(
    				"Error while setting OID Etablissement, " +
    				"EtablissementOID implementation is expected");
    	}

    	if ((m_oid != null)&&(!m_oid.equals(oid))) {
    		setModified();
    	}
    	
		m_oid = oid;
    }

    /**
     * Starts from 23 and folds in, through HashToolkit.hash, the same 22 values that equals
     * compares, in the same order; keep the two lists in step when adding a field. The key enters
     * through getIdEtablissement, so the result is the same whether the key comes from an OID or
     * from the fallback field.
     */
    public int hashCode() {
    	int hash = 23;
        hash = HashToolkit.hash(hash, getIdEtablissement());
         		hash = HashToolkit.hash(hash, getIdTypeEtablissement());
         		hash = HashToolkit.hash(hash, getIdRue());
         		hash = HashToolkit.hash(hash, getNumVoie());
         		hash = HashToolkit.hash(hash, getLibelleVoie());
         		hash = HashToolkit.hash(hash, getComplementAdresse());
         		hash = HashToolkit.hash(hash, getCodePostal());
         		hash = HashToolkit.hash(hash, getVille());
         		hash = HashToolkit.hash(hash, getHoroAgentCreation());
         		hash = HashToolkit.hash(hash, getHoroAgentModification());
         		hash = HashToolkit.hash(hash, getHoroDateCreation());
         		hash = HashToolkit.hash(hash, getHoroDateModification());
         		hash = HashToolkit.hash(hash, getRaisonSociale());
         		hash = HashToolkit.hash(hash, getNomDirecteur());
         		hash = HashToolkit.hash(hash, getTelPro());
         		hash = HashToolkit.hash(hash, getTelFax());
         		hash = HashToolkit.hash(hash, getTelMobile());
         		hash = HashToolkit.hash(hash, getTelDomicile());
         		hash = HashToolkit.hash(hash, getAdresseDomicile());
         		hash = HashToolkit.hash(hash, getObservations());
         		hash = HashToolkit.hash(hash, getIdCommerceSurveillance());
         		hash = HashToolkit.hash(hash, getActif());
        return hash;
    }

	/**
	 * Prefers the key inside the OID; the cast cannot fail because setOID accepts only
	 * EtablissementOID. With no OID, returns the fallback field, which is null except on beans
	 * made by copy.
	 */
	public String getIdEtablissement() {
		if (m_oid != null)
			return ((EtablissementOID)m_oid).getIdEtablissement();
		else
			return m_strIdEtablissement;
	}

	/**
	 * Every setter below follows this pattern: compare with areEqual first and, only on a
	 * difference, call setModified before storing. Writing the current value, including null over
	 * null, changes nothing.
	 */
	public void setIdTypeEtablissement(String strIdTypeEtablissement) {
		if (!areEqual(strIdTypeEtablissement, m_strIdTypeEtablissement)) {
			setModified();
			m_strIdTypeEtablissement = strIdTypeEtablissement;
		}
	}

	public String getIdTypeEtablissement() {
		return m_strIdTypeEtablissement;
	}

	public void setIdRue(String strIdRue) {
		if (!areEqual(strIdRue, m_strIdRue)) {
			setModified();
			m_strIdRue = strIdRue;
		}
	}

	public String getIdRue() {
		return m_strIdRue;
	}

	public void setNumVoie(String strNumVoie) {
		if (!areEqual(strNumVoie, m_strNumVoie)) {
			setModified();
			m_strNumVoie = strNumVoie;
		}
	}

	public String getNumVoie() {
		return m_strNumVoie;
	}

	public void setLibelleVoie(String strLibelleVoie) {
		if (!areEqual(strLibelleVoie, m_strLibelleVoie)) {
			setModified();
			m_strLibelleVoie = strLibelleVoie;
		}
	}

	public String getLibelleVoie() {
		return m_strLibelleVoie;
	}

	public void setComplementAdresse(String strComplementAdresse) {
		if (!areEqual(strComplementAdresse, m_strComplementAdresse)) {
			setModified();
			m_strComplementAdresse = strComplementAdresse;
		}
	}

	public String getComplementAdresse() {
		return m_strComplementAdresse;
	}

	public void setCodePostal(String strCodePostal) {
		if (!areEqual(strCodePostal, m_strCodePostal)) {
			setModified();
			m_strCodePostal = strCodePostal;
		}
	}

	public String getCodePostal() {
		return m_strCodePostal;
	}

	public void setVille(String strVille) {
		if (!areEqual(strVille, m_strVille)) {
			setModified();
			m_strVille = strVille;
		}
	}

	public String getVille() {
		return m_strVille;
	}

	public void setHoroAgentCreation(String strHoroAgentCreation) {
		if (!areEqual(strHoroAgentCreation, m_strHoroAgentCreation)) {
			setModified();
			m_strHoroAgentCreation = strHoroAgentCreation;
		}
	}

	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}

	public void setHoroAgentModification(String strHoroAgentModification) {
		if (!areEqual(strHoroAgentModification, m_strHoroAgentModification)) {
			setModified();
			m_strHoroAgentModification = strHoroAgentModification;
		}
	}

	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}

	/**
	 * The Date object is stored by reference and is not copied, so mutating it afterwards alters
	 * this bean's value without passing through this setter or setModified.
	 */
	public void setHoroDateCreation(Date dtHoroDateCreation) {
		if (!areEqual(dtHoroDateCreation, m_dtHoroDateCreation)) {
			setModified();
			m_dtHoroDateCreation = dtHoroDateCreation;
		}
	}

	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}

	public void setHoroDateModification(Date dtHoroDateModification) {
		if (!areEqual(dtHoroDateModification, m_dtHoroDateModification)) {
			setModified();
			m_dtHoroDateModification = dtHoroDateModification;
		}
	}

	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}

	public void setRaisonSociale(String strRaisonSociale) {
		if (!areEqual(strRaisonSociale, m_strRaisonSociale)) {
			setModified();
			m_strRaisonSociale = strRaisonSociale;
		}
	}

	public String getRaisonSociale() {
		return m_strRaisonSociale;
	}

	public void setNomDirecteur(String strNomDirecteur) {
		if (!areEqual(strNomDirecteur, m_strNomDirecteur)) {
			setModified();
			m_strNomDirecteur = strNomDirecteur;
		}
	}

	public String getNomDirecteur() {
		return m_strNomDirecteur;
	}

	public void setTelPro(String strTelPro) {
		if (!areEqual(strTelPro, m_strTelPro)) {
			setModified();
			m_strTelPro = strTelPro;
		}
	}

	public String getTelPro() {
		return m_strTelPro;
	}

	public void setTelFax(String strTelFax) {
		if (!areEqual(strTelFax, m_strTelFax)) {
			setModified();
			m_strTelFax = strTelFax;
		}
	}

	public String getTelFax() {
		return m_strTelFax;
	}

	public void setTelMobile(String strTelMobile) {
		if (!areEqual(strTelMobile, m_strTelMobile)) {
			setModified();
			m_strTelMobile = strTelMobile;
		}
	}

	public String getTelMobile() {
		return m_strTelMobile;
	}

	public void setTelDomicile(String strTelDomicile) {
		if (!areEqual(strTelDomicile, m_strTelDomicile)) {
			setModified();
			m_strTelDomicile = strTelDomicile;
		}
	}

	public String getTelDomicile() {
		return m_strTelDomicile;
	}

	public void setAdresseDomicile(String strAdresseDomicile) {
		if (!areEqual(strAdresseDomicile, m_strAdresseDomicile)) {
			setModified();
			m_strAdresseDomicile = strAdresseDomicile;
		}
	}

	public String getAdresseDomicile() {
		return m_strAdresseDomicile;
	}

	public void setObservations(String strObservations) {
		if (!areEqual(strObservations, m_strObservations)) {
			setModified();
			m_strObservations = strObservations;
		}
	}

	public String getObservations() {
		return m_strObservations;
	}

	public void setIdCommerceSurveillance(String strIdCommerceSurveillance) {
		if (!areEqual(strIdCommerceSurveillance, m_strIdCommerceSurveillance)) {
			setModified();
			m_strIdCommerceSurveillance = strIdCommerceSurveillance;
		}
	}

	public String getIdCommerceSurveillance() {
		return m_strIdCommerceSurveillance;
	}

	/**
	 * Uses the boolean form of areEqual, so switching between true and false flags the bean, while
	 * repeating the current value does not.
	 */
	public void setActif(boolean bActif) {
		if (!areEqual(bActif, m_bActif)) {
			setModified();
			m_bActif = bActif;
		}
	}

	public boolean getActif() {
		return m_bActif;
	}

	/**
	 * For another IEtablissementBean, compares each of the 22 values in turn and returns false at
	 * the first difference. Two nulls count as equal, and a null against a non-null does not. Any
	 * other object, including null, is handed to the inherited equals.
	 */
	public boolean equals(Object object) {
    	
    	if (object instanceof IEtablissementBean) {
        	IEtablissementBean bean = (IEtablissementBean)object;
        	
        	// This null-safe check repeats for every field below: when this side is non-null its
        	// equals decides, otherwise the other side must be null too. For example, Ville null
        	// here and "X" there gives false, while null on both moves on to the next field.
        	if (getIdEtablissement()!= null) {
        		if (!getIdEtablissement().equals(bean.getIdEtablissement()))
        			return false;
        	} else if (bean.getIdEtablissement() != null)
        		return false;

        	if (getIdTypeEtablissement()!= null) {
        		if (!getIdTypeEtablissement().equals(bean.getIdTypeEtablissement()))
        			return false;
        	} else if (bean.getIdTypeEtablissement() != null)
        		return false;

        	if (getIdRue()!= null) {
        		if (!getIdRue().equals(bean.getIdRue()))
        			return false;
        	} else if (bean.getIdRue() != null)
        		return false;

        	if (getNumVoie()!= null) {
        		if (!getNumVoie().equals(bean.getNumVoie()))
        			return false;
        	} else if (bean.getNumVoie() != null)
        		return false;

        	if (getLibelleVoie()!= null) {
        		if (!getLibelleVoie().equals(bean.getLibelleVoie()))
        			return false;
        	} else if (bean.getLibelleVoie() != null)
        		return false;

        	if (getComplementAdresse()!= null) {
        		if (!getComplementAdresse().equals(bean.getComplementAdresse()))
        			return false;
        	} else if (bean.getComplementAdresse() != null)
        		return false;

        	if (getCodePostal()!= null) {
        		if (!getCodePostal().equals(bean.getCodePostal()))
        			return false;
        	} else if (bean.getCodePostal() != null)
        		return false;

        	if (getVille()!= null) {
        		if (!getVille().equals(bean.getVille()))
        			return false;
        	} else if (bean.getVille() != null)
        		return false;

        	if (getHoroAgentCreation()!= null) {
        		if (!getHoroAgentCreation().equals(bean.getHoroAgentCreation()))
        			return false;
        	} else if (bean.getHoroAgentCreation() != null)
        		return false;

        	if (getHoroAgentModification()!= null) {
        		if (!getHoroAgentModification().equals(bean.getHoroAgentModification()))
        			return false;
        	} else if (bean.getHoroAgentModification() != null)
        		return false;

        	if (getHoroDateCreation()!= null) {
        		if (!getHoroDateCreation().equals(bean.getHoroDateCreation()))
        			return false;
        	} else if (bean.getHoroDateCreation() != null)
        		return false;

        	if (getHoroDateModification()!= null) {
        		if (!getHoroDateModification().equals(bean.getHoroDateModification()))
        			return false;
        	} else if (bean.getHoroDateModification() != null)
        		return false;

        	if (getRaisonSociale()!= null) {
        		if (!getRaisonSociale().equals(bean.getRaisonSociale()))
        			return false;
        	} else if (bean.getRaisonSociale() != null)
        		return false;

        	if (getNomDirecteur()!= null) {
        		if (!getNomDirecteur().equals(bean.getNomDirecteur()))
        			return false;
        	} else if (bean.getNomDirecteur() != null)
        		return false;

        	if (getTelPro()!= null) {
        		if (!getTelPro().equals(bean.getTelPro()))
        			return false;
        	} else if (bean.getTelPro() != null)
        		return false;

        	if (getTelFax()!= null) {
        		if (!getTelFax().equals(bean.getTelFax()))
        			return false;
        	} else if (bean.getTelFax() != null)
        		return false;

        	if (getTelMobile()!= null) {
        		if (!getTelMobile().equals(bean.getTelMobile()))
        			return false;
        	} else if (bean.getTelMobile() != null)
        		return false;

        	if (getTelDomicile()!= null) {
        		if (!getTelDomicile().equals(bean.getTelDomicile()))
        			return false;
        	} else if (bean.getTelDomicile() != null)
        		return false;

        	if (getAdresseDomicile()!= null) {
        		if (!getAdresseDomicile().equals(bean.getAdresseDomicile()))
        			return false;
        	} else if (bean.getAdresseDomicile() != null)
        		return false;

        	if (getObservations()!= null) {
        		if (!getObservations().equals(bean.getObservations()))
        			return false;
        	} else if (bean.getObservations() != null)
        		return false;

        	if (getIdCommerceSurveillance()!= null) {
        		if (!getIdCommerceSurveillance().equals(bean.getIdCommerceSurveillance()))
        			return false;
        	} else if (bean.getIdCommerceSurveillance() != null)
        		return false;

    		// The flag is read from the field on this side and through the getter on the other,
    		// since the other object may be any IEtablissementBean implementation.
    		if (m_bActif != bean.getActif())
    			return false;

    		
    	} else {
    		return super.equals(object);
    	}
    	// Reached only when every field matched.
    	return true;
	}
	
	/**
	 * Builds a new bean by direct field assignment, so none of the setters run and setModified is
	 * not called on the copy. The OID is not carried over: the key is resolved once through
	 * getIdEtablissement and stored in the fallback field, so the copy, whose m_oid is null, still
	 * reports the same key. Strings and Dates are shared references and are not duplicated.
	 */
	public IEtablissementBean copy() {
		EtablissementBean bean = new EtablissementBean();
		
		// This goes through the getter rather than the field because on an OID-backed bean
		// m_strIdEtablissement is null and the key lives only in the OID.
		bean.m_strIdEtablissement = getIdEtablissement();
bean.m_strIdTypeEtablissement = m_strIdTypeEtablissement;
bean.m_strIdRue = m_strIdRue;
bean.m_strNumVoie = m_strNumVoie;
bean.m_strLibelleVoie = m_strLibelleVoie;
bean.m_strComplementAdresse = m_strComplementAdresse;
bean.m_strCodePostal = m_strCodePostal;
bean.m_strVille = m_strVille;
bean.m_strHoroAgentCreation = m_strHoroAgentCreation;
bean.m_strHoroAgentModification = m_strHoroAgentModification;
bean.m_dtHoroDateCreation = m_dtHoroDateCreation;
bean.m_dtHoroDateModification = m_dtHoroDateModification;
bean.m_strRaisonSociale = m_strRaisonSociale;
bean.m_strNomDirecteur = m_strNomDirecteur;
bean.m_strTelPro = m_strTelPro;
bean.m_strTelFax = m_strTelFax;
bean.m_strTelMobile = m_strTelMobile;
bean.m_strTelDomicile = m_strTelDomicile;
bean.m_strAdresseDomicile = m_strAdresseDomicile;
bean.m_strObservations = m_strObservations;
bean.m_strIdCommerceSurveillance = m_strIdCommerceSurveillance;
bean.m_bActif = m_bActif;
		return bean;
	}
}
