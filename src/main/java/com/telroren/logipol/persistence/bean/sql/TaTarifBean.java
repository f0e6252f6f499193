/*
 * Holds one tariff record: an identifier, creation and modification agents and timestamps, a
 * tariff date, a case code, four amounts and a label. The identifier comes from a TaTarifOID when
 * one is set, and from m_strIdTarif otherwise. Every setter skips unchanged values and otherwise
 * calls setModified before storing. hashCode and equals cover the same twelve values, and copy
 * carries over the identifier, so a copy equals its source.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITaTarifBean;
import com.telroren.logipol.model.oid.TaTarifOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implémentation de la classe TaTarifBean du modèle métier <code>TaTarif</code>.
 */
public class TaTarifBean extends AbstractBean implements ITaTarifBean {

	/**
	 * When present, this OID overrides m_strIdTarif in getIdTarif; only a TaTarifOID is accepted.
	 */
	private OID m_oid;
	/**
	 * Fallback identifier, written only by copy in the code shown.
	 */
	private String m_strIdTarif;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private Date m_dtDateTarif;
	private String m_strCas;
	private double m_dMontantAfE;
	private double m_dMontantAfEEx;
	private double m_dMontantAfmE;
	private double m_dMontantAmfEEx;
	private String m_strLibelle;
	
	/*package*/ TaTarifBean() {
		
	}

	/**
	 * Always true, even before an OID has been assigned.
	 */
	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}
	
	/**
	 * A null argument fails instanceof and throws. Only replacing an existing OID with a different
	 * one marks the bean modified, not the first assignment.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof TaTarifOID))
			throw new InvalidOIDImplementationException("Error while setting OID TaTarif, TaTarifOID implementation is expected");
		if (m_oid != null && !m_oid.equals(oid))
			setModified();
		m_oid = oid;
	}

	public int hashCode() {
		// Starts at 23 and folds in the twelve values in the same order as equals. The identifier
		// comes through getIdTarif, so a bean and its copy hash alike.
		int hash = 23;
		hash = HashToolkit.hash(hash,getIdTarif());
		hash = HashToolkit.hash(hash,getHoroAgentCreation());
		hash = HashToolkit.hash(hash,getHoroAgentModification());
		hash = HashToolkit.hash(hash,getHoroDateCreation());
		hash = HashToolkit.hash(hash,getHoroDateModification());
		hash = HashToolkit.hash(hash,getDateTarif());
		hash = HashToolkit.hash(hash,getCas());
		hash = HashToolkit.hash(hash,getMontantAfE());
		hash = HashToolkit.hash(hash,getMontantAfEEx());
		hash = HashToolkit.hash(hash,getMontantAfmE());
		hash = HashToolkit.hash(hash,getMontantAmfEEx());
		hash = HashToolkit.hash(hash,getLibelle());
		return hash;
	}

	public String getIdTarif() {
		// With no OID set, this returns m_strIdTarif, which is null unless copy filled it.
		if (m_oid != null)
			return ((TaTarifOID)m_oid).getIdTarif();
		return m_strIdTarif;
	}

	public void setHoroAgentCreation(String strHoroAgentCreation) {
		// Each setter calls areEqual before storing; setting the current value again returns
		// early, and setModified runs only on a real change.
		if (areEqual(strHoroAgentCreation,m_strHoroAgentCreation))
			return;
		setModified();
		m_strHoroAgentCreation = strHoroAgentCreation;
	}

	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}

	public void setHoroAgentModification(String strHoroAgentModification) {
		if (areEqual(strHoroAgentModification,m_strHoroAgentModification))
			return;
		setModified();
		m_strHoroAgentModification = strHoroAgentModification;
	}

	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}

	public void setHoroDateCreation(Date dHoroDateCreation) {
		if (areEqual(dHoroDateCreation,m_dtHoroDateCreation))
			return;
		setModified();
		m_dtHoroDateCreation = dHoroDateCreation;
	}

	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}

	public void setHoroDateModification(Date dHoroDateModification) {
		if (areEqual(dHoroDateModification,m_dtHoroDateModification))
			return;
		setModified();
		m_dtHoroDateModification = dHoroDateModification;
	}

	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}

	public void setDateTarif(Date dDateTarif) {
		if (areEqual(dDateTarif,m_dtDateTarif))
			return;
		setModified();
		m_dtDateTarif = dDateTarif;
	}

	public Date getDateTarif() {
		return m_dtDateTarif;
	}

	public void setCas(String strCas) {
		if (areEqual(strCas,m_strCas))
			return;
		setModified();
		m_strCas = strCas;
	}

	public String getCas() {
		return m_strCas;
	}

	/**
	 * The four amount setters pass doubles to areEqual, so whether two amounts count as unchanged
	 * depends on how areEqual compares them.
	 */
	public void setMontantAfE(double dMontantAfE) {
		if (areEqual(dMontantAfE,m_dMontantAfE))
			return;
		setModified();
		m_dMontantAfE = dMontantAfE;
	}

	public double getMontantAfE() {
		return m_dMontantAfE;
	}

	public void setMontantAfEEx(double dMontantAfEEx) {
		if (areEqual(dMontantAfEEx,m_dMontantAfEEx))
			return;
		setModified();
		m_dMontantAfEEx = dMontantAfEEx;
	}

	public double getMontantAfEEx() {
		return m_dMontantAfEEx;
	}

	public void setMontantAfmE(double dMontantAfmE) {
		if (areEqual(dMontantAfmE,m_dMontantAfmE))
			return;
		setModified();
		m_dMontantAfmE = dMontantAfmE;
	}

	public double getMontantAfmE() {
		return m_dMontantAfmE;
	}

	public void setMontantAmfEEx(double dMontantAmfEEx) {
		if (areEqual(dMontantAmfEEx,m_dMontantAmfEEx))
			return;
		setModified();
		m_dMontantAmfEEx = dMontantAmfEEx;
	}

	public double getMontantAmfEEx() {
		return m_dMontantAmfEEx;
	}

	public void setLibelle(String strLibelle) {
		if (areEqual(strLibelle,m_strLibelle))
			return;
		setModified();
		m_strLibelle = strLibelle;
	}

	public String getLibelle() {
		return m_strLibelle;
	}

	public boolean equals(Object obj) {
		// Non-tariff objects are left to the parent's equals. Object fields match when both are
		// null or equal, and a null never matches a non-null value.
		if (!(obj instanceof ITaTarifBean))
			return super.equals(obj);
		ITaTarifBean taTarif = (ITaTarifBean)obj;

		if (getIdTarif() != null) {
			if (!getIdTarif().equals(taTarif.getIdTarif()))
				return false;
		}
		else if (taTarif.getIdTarif() != null)
			return false;
		if (getHoroAgentCreation() != null) {
			if (!getHoroAgentCreation().equals(taTarif.getHoroAgentCreation()))
				return false;
		}
		else if (taTarif.getHoroAgentCreation() != null)
			return false;
		if (getHoroAgentModification() != null) {
			if (!getHoroAgentModification().equals(taTarif.getHoroAgentModification()))
				return false;
		}
		else if (taTarif.getHoroAgentModification() != null)
			return false;
		if (getHoroDateCreation() != null) {
			if (!getHoroDateCreation().equals(taTarif.getHoroDateCreation()))
				return false;
		}
		else if (taTarif.getHoroDateCreation() != null)
			return false;
		if (getHoroDateModification() != null) {
			if (!getHoroDateModification().equals(taTarif.getHoroDateModification()))
				return false;
		}
		else if (taTarif.getHoroDateModification() != null)
			return false;
		if (getDateTarif() != null) {
			if (!getDateTarif().equals(taTarif.getDateTarif()))
				return false;
		}
		else if (taTarif.getDateTarif() != null)
			return false;
		if (getCas() != null) {
			if (!getCas().equals(taTarif.getCas()))
				return false;
		}
		else if (taTarif.getCas() != null)
			return false;
		// Amounts are compared with the primitive != operator on the stored fields against the
		// other bean's getters.
		if (m_dMontantAfE != taTarif.getMontantAfE())
			return false;
		if (m_dMontantAfEEx != taTarif.getMontantAfEEx())
			return false;
		if (m_dMontantAfmE != taTarif.getMontantAfmE())
			return false;
		if (m_dMontantAmfEEx != taTarif.getMontantAmfEEx())
			return false;
		if (getLibelle() != null) {
			if (!getLibelle().equals(taTarif.getLibelle()))
				return false;
		}
		else if (taTarif.getLibelle() != null)
			return false;
		return true;
	}
	
	public ITaTarifBean copy() {
		// Fields are assigned directly, so the copy starts with no OID and no setModified call.
		TaTarifBean taTarif = new TaTarifBean();
		// getIdTarif is used so that an identifier held only in the OID is kept, letting the copy
		// still equal the original.
		taTarif.m_strIdTarif = getIdTarif();
		taTarif.m_strHoroAgentCreation = m_strHoroAgentCreation;
		taTarif.m_strHoroAgentModification = m_strHoroAgentModification;
		// The Date objects are shared by reference with the original, not duplicated.
		taTarif.m_dtHoroDateCreation = m_dtHoroDateCreation;
		taTarif.m_dtHoroDateModification = m_dtHoroDateModification;
		taTarif.m_dtDateTarif = m_dtDateTarif;
		taTarif.m_strCas = m_strCas;
		taTarif.m_dMontantAfE = m_dMontantAfE;
		taTarif.m_dMontantAfEEx = m_dMontantAfEEx;
		taTarif.m_dMontantAfmE = m_dMontantAfmE;
		taTarif.m_dMontantAmfEEx = m_dMontantAmfEEx;
		taTarif.m_strLibelle = m_strLibelle;
		return taTarif;
	}
}
