/*
 * Holds one PlaActivite record in memory as a bean whose setters call the inherited setModified
 * only when a value changes. getIdActivite resolves the id, preferring the PlaActiviteOID and
 * falling back to a field that only copy fills. equals and hashCode use the same nine values in
 * the same order, and copy yields a bean with no OID that carries the resolved id.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPlaActiviteBean;
import com.telroren.logipol.model.oid.PlaActiviteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class PlaActiviteBean extends AbstractBean implements IPlaActiviteBean {


	// Id attributes
	private OID m_oid;
	/**
	 * Fallback id, returned only when m_oid is null; copy is its sole writer.
	 */
	private String m_strIdActivite;

	// Attributes
	private String m_strIdTypeActivite;
	private String m_strLibelle;
	private boolean m_bActif;
	private Date m_dtDateDebut;
	private Date m_dtDateFin;
	/**
	 * A primitive long, so a new bean holds 0 rather than null, and equals compares it with !=
	 * instead of a null check.
	 */
	private long m_lLienType;
	private String m_strLienId;
	private Date m_dtJourReference;

	// package-private Constructor
	PlaActiviteBean() {
	}

	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Same rules as the other bean: a null or non-PlaActiviteOID argument throws
	 * InvalidOIDImplementationException, setModified fires only when replacing a different
	 * existing OID, and the assignment runs for every accepted OID because the unbraced outer if
	 * spans only the nested if.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof PlaActiviteOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID PlaActivite, PlaActiviteOID implementation is expected");
		}
		if (m_oid != null)
			if (!m_oid.equals(oid)) {
				setModified();
			}
			PlaActiviteOID poid = (PlaActiviteOID) oid;
			m_oid = poid;
	}

	/**
	 * Seeds with 23 and folds the nine values through HashToolkit.hash in the order equals checks
	 * them; the id enters through getIdActivite, so a bean and its copy hash alike.
	 */
	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, getIdActivite());
		result = HashToolkit.hash(result, getIdTypeActivite());
		result = HashToolkit.hash(result, getLibelle());
		result = HashToolkit.hash(result, getActif());
		result = HashToolkit.hash(result, getDateDebut());
		result = HashToolkit.hash(result, getDateFin());
		result = HashToolkit.hash(result, getLienType());
		result = HashToolkit.hash(result, getLienId());
		result = HashToolkit.hash(result, getJourReference());
		return result;
	}

	/**
	 * An attached OID takes precedence; after copy, m_oid is null and the stored id is returned
	 * instead.
	 */
	public String getIdActivite() {
		if (m_oid != null) {
			return ((PlaActiviteOID)m_oid).getIdActivite();
		}
		return m_strIdActivite;
	}

	public void setIdTypeActivite(String newValue) {
		if (!areEqual(newValue, m_strIdTypeActivite)) {
			setModified();
			m_strIdTypeActivite = newValue;
		}
	}

	public String getIdTypeActivite() {
		return m_strIdTypeActivite;
	}

	public void setLibelle(String newValue) {
		if (!areEqual(newValue, m_strLibelle)) {
			setModified();
			m_strLibelle = newValue;
		}
	}

	public String getLibelle() {
		return m_strLibelle;
	}

	public void setActif(boolean newValue) {
		if (!areEqual(newValue, m_bActif)) {
			setModified();
			m_bActif = newValue;
		}
	}

	public boolean getActif() {
		return m_bActif;
	}

	public void setDateDebut(Date newValue) {
		if (!areEqual(newValue, m_dtDateDebut)) {
			setModified();
			m_dtDateDebut = newValue;
		}
	}

	public Date getDateDebut() {
		return m_dtDateDebut;
	}

	public void setDateFin(Date newValue) {
		if (!areEqual(newValue, m_dtDateFin)) {
			setModified();
			m_dtDateFin = newValue;
		}
	}

	public Date getDateFin() {
		return m_dtDateFin;
	}

	/**
	 * A new bean already holds 0 here, so areEqual compares the new value against 0, not against
	 * null.
	 */
	public void setLienType(long newValue) {
		if (!areEqual(newValue, m_lLienType)) {
			setModified();
			m_lLienType = newValue;
		}
	}

	public long getLienType() {
		return m_lLienType;
	}

	public void setLienId(String newValue) {
		if (!areEqual(newValue, m_strLienId)) {
			setModified();
			m_strLienId = newValue;
		}
	}

	public String getLienId() {
		return m_strLienId;
	}

	public void setJourReference(Date newValue) {
		if (!areEqual(newValue, m_dtJourReference)) {
			setModified();
			m_dtJourReference = newValue;
		}
	}

	public Date getJourReference() {
		return m_dtJourReference;
	}

	/**
	 * Any IPlaActiviteBean qualifies; reference values are compared null-safely through getters,
	 * the boolean and the long by value, and the OID only through the id it yields. Other types go
	 * to the superclass equals.
	 */
	public boolean equals(Object o) {
		if (o instanceof IPlaActiviteBean) {
			IPlaActiviteBean b = (IPlaActiviteBean) o;
			if (getIdActivite() != null) { if (!getIdActivite().equals(b.getIdActivite())) { return false; } } else { if (b.getIdActivite() != null) { return false; } }
			if (getIdTypeActivite() != null) { if (!getIdTypeActivite().equals(b.getIdTypeActivite())) { return false; } } else { if (b.getIdTypeActivite() != null) { return false; } }
			if (getLibelle() != null) { if (!getLibelle().equals(b.getLibelle())) { return false; } } else { if (b.getLibelle() != null) { return false; } }
			if (this.m_bActif != b.getActif()) { return false; }
			if (getDateDebut() != null) { if (!getDateDebut().equals(b.getDateDebut())) { return false; } } else { if (b.getDateDebut() != null) { return false; } }
			if (getDateFin() != null) { if (!getDateFin().equals(b.getDateFin())) { return false; } } else { if (b.getDateFin() != null) { return false; } }
			if (this.m_lLienType != b.getLienType()) { return false; }
			if (getLienId() != null) { if (!getLienId().equals(b.getLienId())) { return false; } } else { if (b.getLienId() != null) { return false; } }
			if (getJourReference() != null) { if (!getJourReference().equals(b.getJourReference())) { return false; } } else { if (b.getJourReference() != null) { return false; } }
			// everything is equals !!!
			return true;
		}
		return super.equals(o);
	}
	
	
	/**
	 * Direct field writes skip setModified; m_oid is left null while the resolved id is stored,
	 * and the three Date fields share their instances with the source.
	 */
	public IPlaActiviteBean copy () {
		PlaActiviteBean bean = new PlaActiviteBean ();
		bean.m_strIdActivite = this.getIdActivite() ;
		bean.m_strIdTypeActivite = this.m_strIdTypeActivite ;
		bean.m_strLibelle = this.m_strLibelle ;
		bean.m_bActif = this.m_bActif ;
		bean.m_dtDateDebut = this.m_dtDateDebut ;
		bean.m_dtDateFin = this.m_dtDateFin ;
		bean.m_lLienType = this.m_lLienType ;
		bean.m_strLienId = this.m_strLienId ;
		bean.m_dtJourReference = this.m_dtJourReference ;
		return bean;
	}


}
