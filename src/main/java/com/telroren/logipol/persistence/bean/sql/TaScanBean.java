/*
 * Holds one scan record as an in-memory bean: an identifier, creation and modification timestamps
 * and agents, two image blobs, and numeric and text fields for type, status, decoding and lot.
 * Each setter reports a real change to the parent bean through setModified, while setOID,
 * hashCode, equals and copy all read the identifier through getId. As a result, an OID once set
 * takes over from the stored identifier. equals and hashCode cover the same twelve values, so a
 * copy compares and hashes equal to its source.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.core.util.Blob;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITaScanBean;
import com.telroren.logipol.model.oid.TaScanOID;
import com.telroren.logipol.persistence.accessor.sql.DefaultBlob;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implémentation de la classe TaScanBean du modèle métier <code>TaScan</code>.
 */
public class TaScanBean extends AbstractBean implements ITaScanBean {

	/**
	 * Once set, this OID supplies the identifier that getId returns, hiding m_strId; setOID only
	 * accepts a TaScanOID.
	 */
	private OID m_oid;
	/**
	 * Fallback identifier used while no OID is set; in the code shown, only copy writes it.
	 */
	private String m_strId;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	/**
	 * Each bean builds its own DefaultBlob at construction, bound to this bean under a fixed name.
	 * The getters return that same instance every time, and neither blob enters hashCode, equals
	 * or copy.
	 */
	private Blob m_ptrScanRecto = new DefaultBlob(this,"SCAN_RECTO");
	private Blob m_ptrScanVerso = new DefaultBlob(this,"SCAN_VERSO");
	private long m_lTypeScan;
	private String m_strIdTa;
	private String m_strCommentaire;
	private long m_lStatus;
	private String m_strLogDecodage;
	private long m_lInfoDecodge;
	private String m_strIdLot;
	
	/*package*/ TaScanBean() {
		
	}

	/**
	 * Always true for this type, even before setOID runs and while getOID still returns null.
	 */
	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}
	
	public void setOID(OID oid) {
		// A null OID fails the instanceof test, so it throws like any other wrong type.
		if (!(oid instanceof TaScanOID))
			throw new InvalidOIDImplementationException("Error while setting OID TaScan, TaScanOID implementation is expected");
		// The first assignment from null does not mark the bean modified; only replacing an
		// existing OID with a different one does.
		if (m_oid != null && !m_oid.equals(oid))
			setModified();
		m_oid = oid;
	}

	public int hashCode() {
		// Starts at 23 and folds in the same twelve values, in the same order, that equals
		// compares. Because the identifier comes through getId, two beans equal by equals also
		// hash alike.
		int hash = 23;
		hash = HashToolkit.hash(hash,getId());
		hash = HashToolkit.hash(hash,getHoroDateCreation());
		hash = HashToolkit.hash(hash,getHoroDateModification());
		hash = HashToolkit.hash(hash,getHoroAgentCreation());
		hash = HashToolkit.hash(hash,getHoroAgentModification());
		hash = HashToolkit.hash(hash,getTypeScan());
		hash = HashToolkit.hash(hash,getIdTa());
		hash = HashToolkit.hash(hash,getCommentaire());
		hash = HashToolkit.hash(hash,getStatus());
		hash = HashToolkit.hash(hash,getLogDecodage());
		hash = HashToolkit.hash(hash,getInfoDecodge());
		hash = HashToolkit.hash(hash,getIdLot());
		return hash;
	}

	public String getId() {
		// The OID wins over m_strId; with no OID set, this returns whatever copy stored, or null.
		if (m_oid != null)
			return ((TaScanOID)m_oid).getId();
		return m_strId;
	}

	public void setHoroDateCreation(Date dHoroDateCreation) {
		// Every setter below follows this pattern: when areEqual reports that the value is
		// unchanged, it returns without calling setModified. Otherwise it marks the bean modified
		// before storing the new value.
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

	public void setHoroAgentCreation(String strHoroAgentCreation) {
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


	public Blob getScanRecto() {
		return m_ptrScanRecto;
	}

	public Blob getScanVerso() {
		return m_ptrScanVerso;
	}

	public void setTypeScan(long lTypeScan) {
		if (areEqual(lTypeScan,m_lTypeScan))
			return;
		setModified();
		m_lTypeScan = lTypeScan;
	}

	public long getTypeScan() {
		return m_lTypeScan;
	}

	public void setIdTa(String strIdTa) {
		if (areEqual(strIdTa,m_strIdTa))
			return;
		setModified();
		m_strIdTa = strIdTa;
	}

	public String getIdTa() {
		return m_strIdTa;
	}

	public void setCommentaire(String strCommentaire) {
		if (areEqual(strCommentaire,m_strCommentaire))
			return;
		setModified();
		m_strCommentaire = strCommentaire;
	}

	public String getCommentaire() {
		return m_strCommentaire;
	}

	public void setStatus(long lStatus) {
		if (areEqual(lStatus,m_lStatus))
			return;
		setModified();
		m_lStatus = lStatus;
	}

	public long getStatus() {
		return m_lStatus;
	}

	public void setLogDecodage(String strLogDecodage) {
		if (areEqual(strLogDecodage,m_strLogDecodage))
			return;
		setModified();
		m_strLogDecodage = strLogDecodage;
	}

	public String getLogDecodage() {
		return m_strLogDecodage;
	}

	public void setInfoDecodge(long lInfoDecodge) {
		if (areEqual(lInfoDecodge,m_lInfoDecodge))
			return;
		setModified();
		m_lInfoDecodge = lInfoDecodge;
	}

	public long getInfoDecodge() {
		return m_lInfoDecodge;
	}

	public void setIdLot(String strIdLot) {
		if (areEqual(strIdLot,m_strIdLot))
			return;
		setModified();
		m_strIdLot = strIdLot;
	}

	public String getIdLot() {
		return m_strIdLot;
	}

	public boolean equals(Object obj) {
		// Any other type is left to the parent's equals. Any ITaScanBean implementation, not only
		// this class, is compared field by field through its getters.
		if (!(obj instanceof ITaScanBean))
			return super.equals(obj);
		ITaScanBean taScan = (ITaScanBean)obj;

		// For each object field, two nulls match and a null never matches a non-null value.
		if (getId() != null) {
			if (!getId().equals(taScan.getId()))
				return false;
		}
		else if (taScan.getId() != null)
			return false;
		if (getHoroDateCreation() != null) {
			if (!getHoroDateCreation().equals(taScan.getHoroDateCreation()))
				return false;
		}
		else if (taScan.getHoroDateCreation() != null)
			return false;
		if (getHoroDateModification() != null) {
			if (!getHoroDateModification().equals(taScan.getHoroDateModification()))
				return false;
		}
		else if (taScan.getHoroDateModification() != null)
			return false;
		if (getHoroAgentCreation() != null) {
			if (!getHoroAgentCreation().equals(taScan.getHoroAgentCreation()))
				return false;
		}
		else if (taScan.getHoroAgentCreation() != null)
			return false;
		if (getHoroAgentModification() != null) {
			if (!getHoroAgentModification().equals(taScan.getHoroAgentModification()))
				return false;
		}
		else if (taScan.getHoroAgentModification() != null)
			return false;
		// Long fields are compared directly by value, with no null case to handle.
		if (m_lTypeScan != taScan.getTypeScan())
			return false;
		if (getIdTa() != null) {
			if (!getIdTa().equals(taScan.getIdTa()))
				return false;
		}
		else if (taScan.getIdTa() != null)
			return false;
		if (getCommentaire() != null) {
			if (!getCommentaire().equals(taScan.getCommentaire()))
				return false;
		}
		else if (taScan.getCommentaire() != null)
			return false;
		if (m_lStatus != taScan.getStatus())
			return false;
		if (getLogDecodage() != null) {
			if (!getLogDecodage().equals(taScan.getLogDecodage()))
				return false;
		}
		else if (taScan.getLogDecodage() != null)
			return false;
		if (m_lInfoDecodge != taScan.getInfoDecodge())
			return false;
		if (getIdLot() != null) {
			if (!getIdLot().equals(taScan.getIdLot()))
				return false;
		}
		else if (taScan.getIdLot() != null)
			return false;
		return true;
	}
	
	/**
	 * The copy is built directly through its fields, so no setter runs and setModified is never
	 * called on it. The OID and the blobs are not transferred; the identifier read through getId
	 * is copied into m_strId, so the copy's getId returns it.
	 */
	public ITaScanBean copy() {
		TaScanBean taScan = new TaScanBean();
		// getId is read rather than m_strId, so an identifier held only in the OID still reaches
		// the copy. The copy therefore equals the original and hashes the same.
		taScan.m_strId = getId();
		// Dates are shared by reference, so mutating one Date through either bean changes both.
		taScan.m_dtHoroDateCreation = m_dtHoroDateCreation;
		taScan.m_dtHoroDateModification = m_dtHoroDateModification;
		taScan.m_strHoroAgentCreation = m_strHoroAgentCreation;
		taScan.m_strHoroAgentModification = m_strHoroAgentModification;
		taScan.m_lTypeScan = m_lTypeScan;
		taScan.m_strIdTa = m_strIdTa;
		taScan.m_strCommentaire = m_strCommentaire;
		taScan.m_lStatus = m_lStatus;
		taScan.m_strLogDecodage = m_strLogDecodage;
		taScan.m_lInfoDecodge = m_lInfoDecodge;
		taScan.m_strIdLot = m_strIdLot;
		return taScan;
	}
}
