/*
 * Holds one record of seventeen string and date values keyed by a dossier id, and reports each
 * real change to AbstractBean through setModified. The id has two sources: m_strIdDossier while no
 * OID is set, and the DossierBruitDomestiqueOID once setOID has run. After that, setIdDossier
 * throws, so the id must be set before the OID. hashCode, equals and copy all read the id through
 * getIdDossier, so they see whichever source is active, and copy returns a bean without an OID
 * that still equals the original.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean;
import com.telroren.logipol.model.oid.DossierBruitDomestiqueOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class DossierBruitDomestiqueBean extends AbstractBean implements IDossierBruitDomestiqueBean
{
	/**
	 * Null until setOID is called; when non-null it supplies the dossier id and locks
	 * setIdDossier. setOID stores only DossierBruitDomestiqueOID instances, which the cast in
	 * getIdDossier relies on.
	 */
	private OID 						m_oid;
	
	/**
	 * Read only while m_oid is null; after an OID is set, getIdDossier ignores this field, and it
	 * may differ from the OID's key.
	 */
	private String 	m_strIdDossier							= null;
	private String 	m_strIdAgent 							= null;
	private String 	m_strIdAgentSecondeConstation 			= null;
	private String 	m_strIdentifiant 						= null;
	private Date 	m_dtDateDossier 						= null;
	private String 	m_strHoroAgentCreation					= null;
	private String 	m_strHoroAgentModification 				= null;
	private Date 	m_dtHoroDateCreation 					= null;
	private Date 	m_dtHoroDateModification 				= null;
	private String 	m_strOrigineDuBruit 					= null;
	private Date 	m_dtDatePremiereConstatation			= null;
	private Date 	m_dtDatePremiereLettreRequerant			= null;
	private Date 	m_dtDatePremiereLettreFauteur 			= null;
	private Date 	m_dtDateSecondeConstation 				= null;
	private Date 	m_dtDateSecondeLettreRequerant			= null;
	private Date 	m_dtDateSecondeLettreFauteur 			= null;
	private String 	m_strDescription 						= null;
	
	
	
	// *** ~ CONSTRUCTORS ~ ***
	DossierBruitDomestiqueBean(){
		// The constructor is package-private, so beans are created only from this package, as copy
		// does below; every field starts null and no OID is set.
		super();
	}
	
	// *** ~ PUBLIC/PROTECTED METHODS ~ ***
	public boolean hasOID()
	{
		// Returns true even while m_oid is still null, so a true result does not mean getOID will
		// return a non-null value.
		return true;
	}	
	
	public OID getOID()
	{
		return m_oid;
	}

	/**
	 * Rejects any OID that is not a DossierBruitDomestiqueOID by throwing
	 * InvalidOIDImplementationException; null is rejected too, since instanceof is false for null.
	 */
	public void setOID(OID i_oid)
	{
		if (i_oid instanceof DossierBruitDomestiqueOID) {
			// Only replacing an existing OID with an unequal one calls setModified. The first
			// assignment from null does not, nor does setting an equal OID again. Example: null
			// then oidA leaves the modification state alone, while oidA then oidB calls
			// setModified.
			if ((m_oid != null) && (! m_oid.equals(i_oid)))
				setModified();	
			m_oid = i_oid;
		}else{
			throw new InvalidOIDImplementationException("Error while setting OID DossierBruitDomestique, DossierBruitDomestiqueOID implementation is expected");
		}
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Starts from 23 and folds in the same seventeen values, in getter order, that equals
		// compares. The id therefore comes from the OID when one is set, and beans that are equal
		// by those values hash alike.
		int hash = 23;
		
		hash = HashToolkit.hash(hash, getIdDossier());
		hash = HashToolkit.hash(hash, getIdAgent());
		hash = HashToolkit.hash(hash, getIdAgentSecondeConstation());
		hash = HashToolkit.hash(hash, getIdentifiant());
		hash = HashToolkit.hash(hash, getDateDossier());
		hash = HashToolkit.hash(hash, getHoroAgentCreation());
		hash = HashToolkit.hash(hash, getHoroAgentModification());
		hash = HashToolkit.hash(hash, getHoroDateCreation());
		hash = HashToolkit.hash(hash, getHoroDateModification());
		hash = HashToolkit.hash(hash, getOrigineDuBruit());
		hash = HashToolkit.hash(hash, getDatePremiereConstatation());
		hash = HashToolkit.hash(hash, getDatePremiereLettreRequerant());
		hash = HashToolkit.hash(hash, getDatePremiereLettreFauteur());
		hash = HashToolkit.hash(hash, getDateSecondeConstation());
		hash = HashToolkit.hash(hash, getDateSecondeLettreRequerant());
		hash = HashToolkit.hash(hash, getDateSecondeLettreFauteur());
		hash = HashToolkit.hash(hash, getDescription());
		
		return hash;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setIdDossier(java.lang.String)
	 */
	public void setIdDossier(final String i_strIdDossier){
		// Once an OID exists the key is fixed: any call throws, even one passing the value
		// getIdDossier already returns, so setIdDossier has to come before setOID.
		if (m_oid != null){
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		// Each setter changes its field and calls setModified only when areEqual reports a
		// difference, so writing back the current value leaves the modification state untouched.
		if (! areEqual(i_strIdDossier, m_strIdDossier)){
			setModified();
			m_strIdDossier = i_strIdDossier;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getIdDossier()
	 */
	public String getIdDossier(){
		// once an OID is set, the key is read from it
		if(m_oid != null){
			// The cast holds because setOID stores only DossierBruitDomestiqueOID; m_strIdDossier
			// is not consulted on this path.
			return ((DossierBruitDomestiqueOID) m_oid).getIdDossier();
		}else{
			// Without an OID the key is whatever setIdDossier last stored, or null if it was never
			// called.
			return m_strIdDossier;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setIdAgent(java.lang.String)
	 */
	public void setIdAgent(final String i_strIdAgent){
		// Unlike setIdDossier, this setter and the remaining ones work whether or not an OID is
		// set.
		if (! areEqual(i_strIdAgent, m_strIdAgent)){
			setModified();
			m_strIdAgent = i_strIdAgent;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getIdAgent()
	 */
	public String getIdAgent(){
		return m_strIdAgent;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setIdAgentSecondeConstation(java.lang.String)
	 */
	public void setIdAgentSecondeConstation(final String i_strIdAgentSecondeConstation){
		if (! areEqual(i_strIdAgentSecondeConstation, m_strIdAgentSecondeConstation)){
			setModified();
			m_strIdAgentSecondeConstation = i_strIdAgentSecondeConstation;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getIdAgentSecondeConstation()
	 */
	public String getIdAgentSecondeConstation(){
		return m_strIdAgentSecondeConstation;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setIdentifiant(java.lang.String)
	 */
	public void setIdentifiant(final String i_strIdentifiant){
		if (! areEqual(i_strIdentifiant, m_strIdentifiant)){
			setModified();
			m_strIdentifiant = i_strIdentifiant;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getIdentifiant()
	 */
	public String getIdentifiant(){
		return m_strIdentifiant;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setDateDossier(java.util.Date)
	 */
	public void setDateDossier(final Date i_dtDateDossier){
		// The Date passed in is stored by reference, as in the other date setters, so the bean and
		// the caller share one object. Changing that object in place later goes through neither
		// this check nor setModified.
		if (! areEqual(i_dtDateDossier, m_dtDateDossier)){
			setModified();
			m_dtDateDossier = i_dtDateDossier;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getDateDossier()
	 */
	public Date getDateDossier(){
		// Returns the stored Date object itself rather than a new one, so the caller shares it
		// with the bean.
		return m_dtDateDossier;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setHoroAgentCreation(java.lang.String)
	 */
	public void setHoroAgentCreation(final String i_strHoroAgentCreation){
		if (! areEqual(i_strHoroAgentCreation, m_strHoroAgentCreation)){
			setModified();
			m_strHoroAgentCreation = i_strHoroAgentCreation;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getHoroAgentCreation()
	 */
	public String getHoroAgentCreation(){
		return m_strHoroAgentCreation;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setHoroAgentModification(java.lang.String)
	 */
	public void setHoroAgentModification(final String i_strHoroAgentModification){
		if (! areEqual(i_strHoroAgentModification, m_strHoroAgentModification)){
			setModified();
			m_strHoroAgentModification = i_strHoroAgentModification;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getHoroAgentModification()
	 */
	public String getHoroAgentModification(){
		return m_strHoroAgentModification;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setHoroDateCreation(java.util.Date)
	 */
	public void setHoroDateCreation(final Date i_dtHoroDateCreation){
		if (! areEqual(i_dtHoroDateCreation, m_dtHoroDateCreation)){
			setModified();
			m_dtHoroDateCreation = i_dtHoroDateCreation;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getHoroDateCreation()
	 */
	public Date getHoroDateCreation(){
		return m_dtHoroDateCreation;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setHoroDateModification(java.util.Date)
	 */
	public void setHoroDateModification(final Date i_dtHoroDateModification){
		if (! areEqual(i_dtHoroDateModification, m_dtHoroDateModification)){
			setModified();
			m_dtHoroDateModification = i_dtHoroDateModification;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getHoroDateModification()
	 */
	public Date getHoroDateModification(){
		return m_dtHoroDateModification;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setOrigineDuBruit(java.lang.String)
	 */
	public void setOrigineDuBruit(final String i_strOrigineDuBruit){
		if (! areEqual(i_strOrigineDuBruit, m_strOrigineDuBruit)){
			setModified();
			m_strOrigineDuBruit = i_strOrigineDuBruit;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getOrigineDuBruit()
	 */
	public String getOrigineDuBruit(){
		return m_strOrigineDuBruit;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setDatePremiereConstatation(java.util.Date)
	 */
	public void setDatePremiereConstatation(final Date i_dtDatePremiereConstatation){
		if (! areEqual(i_dtDatePremiereConstatation, m_dtDatePremiereConstatation)){
			setModified();
			m_dtDatePremiereConstatation = i_dtDatePremiereConstatation;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getDatePremiereConstatation()
	 */
	public Date getDatePremiereConstatation(){
		return m_dtDatePremiereConstatation;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setDatePremiereLettreRequerant(java.util.Date)
	 */
	public void setDatePremiereLettreRequerant(final Date i_dtDatePremiereLettreRequerant){
		if (! areEqual(i_dtDatePremiereLettreRequerant, m_dtDatePremiereLettreRequerant)){
			setModified();
			m_dtDatePremiereLettreRequerant = i_dtDatePremiereLettreRequerant;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getDatePremiereLettreRequerant()
	 */
	public Date getDatePremiereLettreRequerant(){
		return m_dtDatePremiereLettreRequerant;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setDatePremiereLettreFauteur(java.util.Date)
	 */
	public void setDatePremiereLettreFauteur(final Date i_dtDatePremiereLettreFauteur){
		if (! areEqual(i_dtDatePremiereLettreFauteur, m_dtDatePremiereLettreFauteur)){
			setModified();
			m_dtDatePremiereLettreFauteur = i_dtDatePremiereLettreFauteur;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getDatePremiereLettreFauteur()
	 */
	public Date getDatePremiereLettreFauteur(){
		return m_dtDatePremiereLettreFauteur;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setDateSecondeConstation(java.util.Date)
	 */
	public void setDateSecondeConstation(final Date i_dtDateSecondeConstation){
		if (! areEqual(i_dtDateSecondeConstation, m_dtDateSecondeConstation)){
			setModified();
			m_dtDateSecondeConstation = i_dtDateSecondeConstation;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getDateSecondeConstation()
	 */
	public Date getDateSecondeConstation(){
		return m_dtDateSecondeConstation;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setDateSecondeLettreRequerant(java.util.Date)
	 */
	public void setDateSecondeLettreRequerant(final Date i_dtDateSecondeLettreRequerant){
		if (! areEqual(i_dtDateSecondeLettreRequerant, m_dtDateSecondeLettreRequerant)){
			setModified();
			m_dtDateSecondeLettreRequerant = i_dtDateSecondeLettreRequerant;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getDateSecondeLettreRequerant()
	 */
	public Date getDateSecondeLettreRequerant(){
		return m_dtDateSecondeLettreRequerant;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setDateSecondeLettreFauteur(java.util.Date)
	 */
	public void setDateSecondeLettreFauteur(final Date i_dtDateSecondeLettreFauteur){
		if (! areEqual(i_dtDateSecondeLettreFauteur, m_dtDateSecondeLettreFauteur)){
			setModified();
			m_dtDateSecondeLettreFauteur = i_dtDateSecondeLettreFauteur;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getDateSecondeLettreFauteur()
	 */
	public Date getDateSecondeLettreFauteur(){
		return m_dtDateSecondeLettreFauteur;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#setDescription(java.lang.String)
	 */
	public void setDescription(final String i_strDescription){
		if (! areEqual(i_strDescription, m_strDescription)){
			setModified();
			m_strDescription = i_strDescription;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean#getDescription()
	 */
	public String getDescription(){
		return m_strDescription;
	}
	
	
	/**
	 * Accepts any IDossierBruitDomestiqueBean implementation, not only this class, and compares
	 * the seventeen values through the getters. Two nulls match, while a null and a non-null do
	 * not. The OID objects themselves are not compared, only the id each one yields.
	 */
	public boolean equals(final Object i_obj)
	{	
		boolean equal = false;

		if (i_obj instanceof IDossierBruitDomestiqueBean) {
			IDossierBruitDomestiqueBean bean = (IDossierBruitDomestiqueBean)i_obj;
			equal = true;
			// Example: a bean with an OID whose key is "D1" equals a bean without an OID whose
			// m_strIdDossier is "D1", provided every other value matches.
			if (getIdDossier() != null) {
				if (! getIdDossier().equals(bean.getIdDossier()))
					equal = false;
			}else if (bean.getIdDossier() != null) {
				equal = false;
			}
			// Each later block runs only while equal is still true, so checking stops after the
			// first value that differs.
			if (equal){
				if (getIdAgent() != null) {
					if (! getIdAgent().equals(bean.getIdAgent()))
						equal = false;
				}else if (bean.getIdAgent() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getIdAgentSecondeConstation() != null) {
					if (! getIdAgentSecondeConstation().equals(bean.getIdAgentSecondeConstation()))
						equal = false;
				}else if (bean.getIdAgentSecondeConstation() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getIdentifiant() != null) {
					if (! getIdentifiant().equals(bean.getIdentifiant()))
						equal = false;
				}else if (bean.getIdentifiant() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getDateDossier() != null) {
					if (! getDateDossier().equals(bean.getDateDossier()))
						equal = false;
				}else if (bean.getDateDossier() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getHoroAgentCreation() != null) {
					if (! getHoroAgentCreation().equals(bean.getHoroAgentCreation()))
						equal = false;
				}else if (bean.getHoroAgentCreation() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getHoroAgentModification() != null) {
					if (! getHoroAgentModification().equals(bean.getHoroAgentModification()))
						equal = false;
				}else if (bean.getHoroAgentModification() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getHoroDateCreation() != null) {
					if (! getHoroDateCreation().equals(bean.getHoroDateCreation()))
						equal = false;
				}else if (bean.getHoroDateCreation() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getHoroDateModification() != null) {
					if (! getHoroDateModification().equals(bean.getHoroDateModification()))
						equal = false;
				}else if (bean.getHoroDateModification() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getOrigineDuBruit() != null) {
					if (! getOrigineDuBruit().equals(bean.getOrigineDuBruit()))
						equal = false;
				}else if (bean.getOrigineDuBruit() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getDatePremiereConstatation() != null) {
					if (! getDatePremiereConstatation().equals(bean.getDatePremiereConstatation()))
						equal = false;
				}else if (bean.getDatePremiereConstatation() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getDatePremiereLettreRequerant() != null) {
					if (! getDatePremiereLettreRequerant().equals(bean.getDatePremiereLettreRequerant()))
						equal = false;
				}else if (bean.getDatePremiereLettreRequerant() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getDatePremiereLettreFauteur() != null) {
					if (! getDatePremiereLettreFauteur().equals(bean.getDatePremiereLettreFauteur()))
						equal = false;
				}else if (bean.getDatePremiereLettreFauteur() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getDateSecondeConstation() != null) {
					if (! getDateSecondeConstation().equals(bean.getDateSecondeConstation()))
						equal = false;
				}else if (bean.getDateSecondeConstation() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getDateSecondeLettreRequerant() != null) {
					if (! getDateSecondeLettreRequerant().equals(bean.getDateSecondeLettreRequerant()))
						equal = false;
				}else if (bean.getDateSecondeLettreRequerant() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getDateSecondeLettreFauteur() != null) {
					if (! getDateSecondeLettreFauteur().equals(bean.getDateSecondeLettreFauteur()))
						equal = false;
				}else if (bean.getDateSecondeLettreFauteur() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getDescription() != null) {
					if (! getDescription().equals(bean.getDescription()))
						equal = false;
				}else if (bean.getDescription() != null) {
					equal = false;
				}
			}
			
		}else{
			// Objects that do not implement the interface, null included, are left to
			// AbstractBean's equals.
			return super.equals(i_obj);
		}
		
		return equal;
	}

	public IDossierBruitDomestiqueBean copy()
	{
		// The new bean has no OID, so its id stays settable through setIdDossier and its
		// getIdDossier reads the copied field.
		DossierBruitDomestiqueBean dossierbruitdomestiquebeanCopy = new DossierBruitDomestiqueBean();
		// This is getIdDossier(), not the raw field. With an OID set, the copy carries the OID's
		// key.
		dossierbruitdomestiquebeanCopy.m_strIdDossier 							= getIdDossier();
		// Fields are assigned directly rather than through the setters, so these assignments never
		// call setModified on the copy; the Date objects are shared with the original.
		dossierbruitdomestiquebeanCopy.m_strIdAgent 							= m_strIdAgent;
		dossierbruitdomestiquebeanCopy.m_strIdAgentSecondeConstation 			= m_strIdAgentSecondeConstation;
		dossierbruitdomestiquebeanCopy.m_strIdentifiant 						= m_strIdentifiant;
		dossierbruitdomestiquebeanCopy.m_dtDateDossier 							= m_dtDateDossier;
		dossierbruitdomestiquebeanCopy.m_strHoroAgentCreation 					= m_strHoroAgentCreation;
		dossierbruitdomestiquebeanCopy.m_strHoroAgentModification 				= m_strHoroAgentModification;
		dossierbruitdomestiquebeanCopy.m_dtHoroDateCreation 					= m_dtHoroDateCreation;
		dossierbruitdomestiquebeanCopy.m_dtHoroDateModification 				= m_dtHoroDateModification;
		dossierbruitdomestiquebeanCopy.m_strOrigineDuBruit 							= m_strOrigineDuBruit;
		dossierbruitdomestiquebeanCopy.m_dtDatePremiereConstatation 				= m_dtDatePremiereConstatation;
		dossierbruitdomestiquebeanCopy.m_dtDatePremiereLettreRequerant 				= m_dtDatePremiereLettreRequerant;
		dossierbruitdomestiquebeanCopy.m_dtDatePremiereLettreFauteur 				= m_dtDatePremiereLettreFauteur;
		dossierbruitdomestiquebeanCopy.m_dtDateSecondeConstation 					= m_dtDateSecondeConstation;
		dossierbruitdomestiquebeanCopy.m_dtDateSecondeLettreRequerant 				= m_dtDateSecondeLettreRequerant;
		dossierbruitdomestiquebeanCopy.m_dtDateSecondeLettreFauteur 				= m_dtDateSecondeLettreFauteur;
		dossierbruitdomestiquebeanCopy.m_strDescription 			= m_strDescription;
		// Each of the copy's getters returns the same object as the original's getter, so the copy
		// equals the original and has the same hashCode, even though only the original may hold an
		// OID.
		return dossierbruitdomestiquebeanCopy;
	}
}
