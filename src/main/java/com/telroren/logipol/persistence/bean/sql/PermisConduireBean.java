/*
 * Holds one PermisConduire record in memory as a bean whose setters call the inherited setModified
 * only when a value actually changes. Identity comes from a PermisConduireOID when one is set,
 * otherwise from a plain id field that only copy fills, and getIdPermisDeConduire is the single
 * place that resolves which one applies. equals and hashCode walk the same thirteen values in the
 * same order, so two PermisConduireBean instances that compare equal also get the same hash. copy
 * builds a sibling with no OID that carries the resolved id and the same field values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPermisConduireBean;
import com.telroren.logipol.model.oid.PermisConduireOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class PermisConduireBean extends AbstractBean implements IPermisConduireBean {


	// Id attributes
	private OID m_oid;
	/**
	 * Fallback id, read only when m_oid is null; no setter exists for it, so copy is its only
	 * writer.
	 */
	private String m_strIdPermisDeConduire;

	// Attributes
	private String m_strIdCatPermis;
	private String m_strIdDepartement;
    private String m_strHoroAgentCreation;
    private String m_strHoroAgentModification;
    private Date m_dtHoroDateCreation;
    private Date m_dtHoroDateModification;
	private String m_strPermisNumero;
	private Date m_dtPermisDateObtention;
	private Date m_dtPermisValideDebut;
	private Date m_dtPermisValideFin;
	private String m_strPermisRestriction;
	private boolean m_bPermisEtranger;

	// package-private Constructor
	PermisConduireBean() {
	}

	/**
	 * Returns true unconditionally, even before setOID has run, so it cannot be used to detect a
	 * missing OID; getOID returns null until one is set.
	 */
	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Anything but a PermisConduireOID, null included since instanceof is false for null, throws
	 * InvalidOIDImplementationException. The bean is flagged modified only when it already had an
	 * OID that differs, so the first assignment is not flagged. The unbraced outer if spans only
	 * the nested if, so the assignment runs for every OID that passes the type check.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof PermisConduireOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID PermisConduire, PermisConduireOID implementation is expected");
		}
		if (m_oid != null)
			if (!m_oid.equals(oid)) {
				setModified();
			}
			PermisConduireOID poid = (PermisConduireOID) oid;
			m_oid = poid;
	}

	/**
	 * Seeds with 23 and folds each value in through HashToolkit.hash in the same order equals
	 * compares them. The id comes from getIdPermisDeConduire, so the OID's id takes part rather
	 * than the OID object. Adding or removing a field here needs the matching change in equals.
	 */
	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, getIdPermisDeConduire());
		result = HashToolkit.hash(result, getIdCatPermis());
		result = HashToolkit.hash(result, getIdDepartement());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getPermisNumero());
		result = HashToolkit.hash(result, getPermisDateObtention());
		result = HashToolkit.hash(result, getPermisValideDebut());
		result = HashToolkit.hash(result, getPermisValideFin());
		result = HashToolkit.hash(result, getPermisRestriction());
		result = HashToolkit.hash(result, getPermisEtranger());
		return result;
	}

	/**
	 * An attached OID wins over the local field; only a bean without an OID, such as one made by
	 * copy, falls back to m_strIdPermisDeConduire.
	 */
	public String getIdPermisDeConduire() {
		if (m_oid != null) {
			return ((PermisConduireOID)m_oid).getIdPermisDeConduire();
		}
		return m_strIdPermisDeConduire;
	}

	/**
	 * Pattern shared by every setter below: areEqual gates the write, so setting the value already
	 * held neither changes the field nor calls setModified, and setModified runs before the field
	 * is overwritten.
	 */
	public void setIdCatPermis(String newValue) {
		if (!areEqual(newValue, m_strIdCatPermis)) {
			setModified();
			m_strIdCatPermis = newValue;
		}
	}

	public String getIdCatPermis() {
		return m_strIdCatPermis;
	}

	public void setIdDepartement(String newValue) {
		if (!areEqual(newValue, m_strIdDepartement)) {
			setModified();
			m_strIdDepartement = newValue;
		}
	}

	public String getIdDepartement() {
		return m_strIdDepartement;
	}

	public void setHoroAgentCreation(String newValue) {
		if (!areEqual(newValue, m_strHoroAgentCreation)) {
			setModified();
			m_strHoroAgentCreation = newValue;
		}
	}

	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}

	public void setHoroAgentModification(String newValue) {
		if (!areEqual(newValue, m_strHoroAgentModification)) {
			setModified();
			m_strHoroAgentModification = newValue;
		}
	}

	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}

	public void setHoroDateCreation(Date newValue) {
		if (!areEqual(newValue, m_dtHoroDateCreation)) {
			setModified();
			m_dtHoroDateCreation = newValue;
		}
	}

	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}

	public void setHoroDateModification(Date newValue) {
		if (!areEqual(newValue, m_dtHoroDateModification)) {
			setModified();
			m_dtHoroDateModification = newValue;
		}
	}

	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}

	public void setPermisNumero(String newValue) {
		if (!areEqual(newValue, m_strPermisNumero)) {
			setModified();
			m_strPermisNumero = newValue;
		}
	}

	public String getPermisNumero() {
		return m_strPermisNumero;
	}

	public void setPermisDateObtention(Date newValue) {
		if (!areEqual(newValue, m_dtPermisDateObtention)) {
			setModified();
			m_dtPermisDateObtention = newValue;
		}
	}

	public Date getPermisDateObtention() {
		return m_dtPermisDateObtention;
	}

	public void setPermisValideDebut(Date newValue) {
		if (!areEqual(newValue, m_dtPermisValideDebut)) {
			setModified();
			m_dtPermisValideDebut = newValue;
		}
	}

	public Date getPermisValideDebut() {
		return m_dtPermisValideDebut;
	}

	public void setPermisValideFin(Date newValue) {
		if (!areEqual(newValue, m_dtPermisValideFin)) {
			setModified();
			m_dtPermisValideFin = newValue;
		}
	}

	public Date getPermisValideFin() {
		return m_dtPermisValideFin;
	}

	public void setPermisRestriction(String newValue) {
		if (!areEqual(newValue, m_strPermisRestriction)) {
			setModified();
			m_strPermisRestriction = newValue;
		}
	}

	public String getPermisRestriction() {
		return m_strPermisRestriction;
	}

	/**
	 * The boolean passes through the same areEqual gate, so setting true twice in a row calls
	 * setModified only on the first call.
	 */
	public void setPermisEtranger(boolean newValue) {
		if (!areEqual(newValue, m_bPermisEtranger)) {
			setModified();
			m_bPermisEtranger = newValue;
		}
	}

	public boolean getPermisEtranger() {
		return m_bPermisEtranger;
	}

	/**
	 * Any IPermisConduireBean qualifies, not only this class, and its values are read through its
	 * getters. Each reference comparison is null-safe: both null counts as equal, one null as
	 * unequal. The OID object is never compared, only the id it yields. Objects of other types go
	 * to the superclass equals.
	 */
	public boolean equals(Object o) {
		if (o instanceof IPermisConduireBean) {
			IPermisConduireBean b = (IPermisConduireBean) o;
			if (getIdPermisDeConduire() != null) { if (!getIdPermisDeConduire().equals(b.getIdPermisDeConduire())) { return false; } } else { if (b.getIdPermisDeConduire() != null) { return false; } }
			if (getIdCatPermis() != null) { if (!getIdCatPermis().equals(b.getIdCatPermis())) { return false; } } else { if (b.getIdCatPermis() != null) { return false; } }
			if (getIdDepartement() != null) { if (!getIdDepartement().equals(b.getIdDepartement())) { return false; } } else { if (b.getIdDepartement() != null) { return false; } }
			if (getHoroAgentCreation() != null) { if (!getHoroAgentCreation().equals(b.getHoroAgentCreation())) { return false; } } else { if (b.getHoroAgentCreation() != null) { return false; } }
			if (getHoroAgentModification() != null) { if (!getHoroAgentModification().equals(b.getHoroAgentModification())) { return false; } } else { if (b.getHoroAgentModification() != null) { return false; } }
			if (getHoroDateCreation() != null) { if (!getHoroDateCreation().equals(b.getHoroDateCreation())) { return false; } } else { if (b.getHoroDateCreation() != null) { return false; } }
			if (getHoroDateModification() != null) { if (!getHoroDateModification().equals(b.getHoroDateModification())) { return false; } } else { if (b.getHoroDateModification() != null) { return false; } }
			if (getPermisNumero() != null) { if (!getPermisNumero().equals(b.getPermisNumero())) { return false; } } else { if (b.getPermisNumero() != null) { return false; } }
			if (getPermisDateObtention() != null) { if (!getPermisDateObtention().equals(b.getPermisDateObtention())) { return false; } } else { if (b.getPermisDateObtention() != null) { return false; } }
			if (getPermisValideDebut() != null) { if (!getPermisValideDebut().equals(b.getPermisValideDebut())) { return false; } } else { if (b.getPermisValideDebut() != null) { return false; } }
			if (getPermisValideFin() != null) { if (!getPermisValideFin().equals(b.getPermisValideFin())) { return false; } } else { if (b.getPermisValideFin() != null) { return false; } }
			if (getPermisRestriction() != null) { if (!getPermisRestriction().equals(b.getPermisRestriction())) { return false; } } else { if (b.getPermisRestriction() != null) { return false; } }
			// Reads the field directly, which holds the same value getPermisEtranger returns.
			if (this.m_bPermisEtranger != b.getPermisEtranger()) { return false; }
			// everything is equals !!!
			return true;
		}
		return super.equals(o);
	}
	
	
	/**
	 * Fields are written directly, bypassing the setters, so no setModified call is made on the
	 * new bean. The id is resolved through the getter and stored in the plain id field while m_oid
	 * stays null, so the copy reports the same id and compares equal to its source. The Date
	 * fields hold the same Date instances, so changing one of them in place shows in both beans.
	 */
	public IPermisConduireBean copy () {
		PermisConduireBean bean = new PermisConduireBean ();
		bean.m_strIdPermisDeConduire = this.getIdPermisDeConduire() ;
		bean.m_strIdCatPermis = this.m_strIdCatPermis ;
		bean.m_strIdDepartement = this.m_strIdDepartement ;
		bean.m_strHoroAgentCreation = this.m_strHoroAgentCreation ;
		bean.m_strHoroAgentModification = this.m_strHoroAgentModification ;
		bean.m_dtHoroDateCreation = this.m_dtHoroDateCreation ;
		bean.m_dtHoroDateModification = this.m_dtHoroDateModification ;
		bean.m_strPermisNumero = this.m_strPermisNumero ;
		bean.m_dtPermisDateObtention = this.m_dtPermisDateObtention ;
		bean.m_dtPermisValideDebut = this.m_dtPermisValideDebut ;
		bean.m_dtPermisValideFin = this.m_dtPermisValideFin ;
		bean.m_strPermisRestriction = this.m_strPermisRestriction ;
		bean.m_bPermisEtranger = this.m_bPermisEtranger ;
		return bean;
	}


}
