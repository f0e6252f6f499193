/*
 * Holds one event row as a mutable bean whose setters call setModified() only when areEqual
 * reports a new value, so the base class can tell the bean has changed since it was loaded. The
 * event id comes from the OtvEvenementOID once one is set, and otherwise from a field that only
 * copy() fills. hashCode() and equals() both read every property through the getters, so two beans
 * holding the same values hash alike and compare equal even if only one of them has an OID. copy()
 * returns a duplicate with no OID whose event id is fixed to the value read at copy time.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IOtvEvenementBean;
import com.telroren.logipol.model.oid.OtvEvenementOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Bean OtvEvenement.
 */
public class OtvEvenementBean extends AbstractBean implements IOtvEvenementBean {
	
	/**
	 * Identity of the row; setOID() lets in only an OtvEvenementOID, so the cast in
	 * getIdEventOtv() cannot fail once this is non-null.
	 */
	private OID 		m_oid;
	
	/**
	 * Event id read only while m_oid is null; no setter writes it, only copy() does.
	 */
	private String 		m_strIdEventOtv;
	private String 		m_strIdOtv;
	private String 		m_strHoroAgentCreation;
	private String 		m_strHoroAgentModification;
	private Date 		m_dtHoroDateCreation;
	private Date 		m_dtHoroDateModification;
	private String 		m_strIdentifiant;
	private Date 		m_dtDateFait;
	private String 		m_strDescription;
	private String 		m_strObservations;
	


	/**
	 * Package-private, so only code in this package can create a bean; every field starts null.
	 */
	OtvEvenementBean() {}
	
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
		if ( !(oid instanceof OtvEvenementOID) ) {
			throw new InvalidOIDImplementationException ("Error while setting OID OtvEvenement, OtvEvenementOID implementation is expected");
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
		// Starts from 23 and folds in all ten properties in the same order equals() checks them;
		// the event id enters through getIdEventOtv(), so it follows the OID when one is set.
		int result = 23;
		result = HashToolkit.hash(result,this.getIdEventOtv());
		result = HashToolkit.hash(result,this.getIdOtv());
		result = HashToolkit.hash(result,this.getHoroAgentCreation());
		result = HashToolkit.hash(result,this.getHoroAgentModification());
		result = HashToolkit.hash(result,this.getHoroDateCreation());
		result = HashToolkit.hash(result,this.getHoroDateModification());
		result = HashToolkit.hash(result,this.getIdentifiant());
		result = HashToolkit.hash(result,this.getDateFait());
		result = HashToolkit.hash(result,this.getDescription());
		result = HashToolkit.hash(result,this.getObservations());
    	return result;
    }
	
	/*==========================*/
	/*      GETTER & SETTER     */
	/*==========================*/
	
	public String getIdEventOtv() {
		// For a bean with an OID whose event id is E1, this returns E1 whatever m_strIdEventOtv
		// holds; for a copy, with m_oid null, it returns the field.
		return( (m_oid != null) ? ((OtvEvenementOID) m_oid).getIdEventOtv() : m_strIdEventOtv );
	}
	
	public void setIdOtv(String idOtv) {
		// setModified() runs only when the value differs, so setting the current value again
		// leaves the bean unmodified; every setter below works the same way.
		if (!areEqual(idOtv , m_strIdOtv)) {
			setModified();	
			m_strIdOtv = idOtv;
		}
	}
	
	public String getIdOtv() {
		return m_strIdOtv;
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
	
	public void setIdentifiant(String identifiant) {
		if (!areEqual(identifiant, m_strIdentifiant)) {
			setModified();		
			m_strIdentifiant = identifiant;
		}
	}
	
	public String getIdentifiant() {
		return m_strIdentifiant;
	}
	
	public void setDateFait(Date dateFait) {
		if (!areEqual(dateFait, m_dtDateFait)) {
			setModified();		
			m_dtDateFait = dateFait;
		}
	}
	
	public Date getDateFait() {
		return m_dtDateFait;
	}
	
	public void setDescription(String description) {
		if (!areEqual(description, m_strDescription)) {
			setModified();		
			m_strDescription = description;
		}
	}
	
	public String getDescription() {
		return m_strDescription;
	}
	
	public void setObservations(String observations) {
		if (!areEqual(observations, m_strObservations)) {
			setModified();		
			m_strObservations = observations;
		}
	}
	
	public String getObservations() {
		return m_strObservations;
	}
	
	public boolean equals(Object obj) {
		// Any IOtvEvenementBean implementation can compare equal, not only this class; objects of
		// other types go to the base class equals().
		if ( !(obj instanceof IOtvEvenementBean) ) {
			return super.equals(obj);
		}
		
		// Each property below is compared the same way: both null counts as a match, a single null
		// as a mismatch, and otherwise the value's own equals() decides; the first mismatch
		// returns false.
		IOtvEvenementBean otherOtvEvenementBean = (IOtvEvenementBean) obj;
		 
		//IdEventOtv Property.
		if (this.getIdEventOtv() != null) {
			// Because the id is read through the getters, a copy without an OID still equals the
			// bean it came from, as its id field holds the value the OID gave.
			if (!this.getIdEventOtv().equals(otherOtvEvenementBean.getIdEventOtv()))
				return false; 
		} 
		else if (otherOtvEvenementBean.getIdEventOtv() != null) {
			return false;
		}
		
		//IdOtv Property.
		if (this.getIdOtv() != null) {
			if (!this.getIdOtv().equals(otherOtvEvenementBean.getIdOtv()))
				return false; 
		} 
		else if (otherOtvEvenementBean.getIdOtv() != null) {
			return false;
		}
		
		//HoroAgentCreation Property.
		if (this.getHoroAgentCreation() != null) {
			if (!this.getHoroAgentCreation().equals(otherOtvEvenementBean.getHoroAgentCreation()))
				return false; 
		} 
		else if (otherOtvEvenementBean.getHoroAgentCreation() != null) {
			return false;
		}
		
		//HoroAgentModification Property.
		if (this.getHoroAgentModification() != null) {
			if (!this.getHoroAgentModification().equals(otherOtvEvenementBean.getHoroAgentModification()))
				return false; 
		} 
		else if (otherOtvEvenementBean.getHoroAgentModification() != null) {
			return false;
		}
		
		//HoroDateCreation Property.
		if (this.getHoroDateCreation() != null) {
			if (!this.getHoroDateCreation().equals(otherOtvEvenementBean.getHoroDateCreation()))
				return false; 
		} 
		else if (otherOtvEvenementBean.getHoroDateCreation() != null) {
			return false;
		}
		
		//HoroDateModification Property.
		if (this.getHoroDateModification() != null) {
			if (!this.getHoroDateModification().equals(otherOtvEvenementBean.getHoroDateModification()))
				return false; 
		} 
		else if (otherOtvEvenementBean.getHoroDateModification() != null) {
			return false;
		}
		
		//Identifiant Property.
		if (this.getIdentifiant() != null) {
			if (!this.getIdentifiant().equals(otherOtvEvenementBean.getIdentifiant()))
				return false; 
		} 
		else if (otherOtvEvenementBean.getIdentifiant() != null) {
			return false;
		}
		
		//DateFait Property.
		if (this.getDateFait() != null) {
			if (!this.getDateFait().equals(otherOtvEvenementBean.getDateFait()))
				return false; 
		} 
		else if (otherOtvEvenementBean.getDateFait() != null) {
			return false;
		}
		
		//Description Property.
		if (this.getDescription() != null) {
			if (!this.getDescription().equals(otherOtvEvenementBean.getDescription()))
				return false; 
		} 
		else if (otherOtvEvenementBean.getDescription() != null) {
			return false;
		}
		
		//Observations Property.
		if (this.getObservations() != null) {
			if (!this.getObservations().equals(otherOtvEvenementBean.getObservations()))
				return false; 
		} 
		else if (otherOtvEvenementBean.getObservations() != null) {
			return false;
		}
		
		// Reached only when all ten properties match; the OID objects themselves are never
		// compared, only the id read from them.
		return true;
	}
	
	public IOtvEvenementBean copy() {
		// The copy gets no OID, and the event id is read through getIdEventOtv(), so a copy of a
		// bean that has an OID reports the same event id. The copy is
		// shallow, so the Date objects are shared with this bean.
		OtvEvenementBean result = new OtvEvenementBean();
		
		result.m_strIdEventOtv = this.getIdEventOtv();
		// The fields are assigned directly rather than through the setters, so building the copy
		// never calls setModified() on it.
		result.m_strIdOtv = this.m_strIdOtv;
		result.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
		result.m_strHoroAgentModification = this.m_strHoroAgentModification;
		result.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
		result.m_dtHoroDateModification = this.m_dtHoroDateModification;
		result.m_strIdentifiant = this.m_strIdentifiant;
		result.m_dtDateFait = this.m_dtDateFait;
		result.m_strDescription = this.m_strDescription;
		result.m_strObservations = this.m_strObservations;
		
		return ( result );
	}
	
}
