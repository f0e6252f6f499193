/*
 * Holds one lot record: a lot identifier, a date and a comment. The identifier comes from a
 * TaScanLotOID once one is set, and from m_strIdLot otherwise. hashCode, equals and copy all read
 * it through getIdLot. Setters call setModified only when areEqual reports a change.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITaScanLotBean;
import com.telroren.logipol.model.oid.TaScanLotOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implémentation de la classe TaScanLotBean du modèle métier <code>TaScanLot</code>.
 */
public class TaScanLotBean extends AbstractBean implements ITaScanLotBean {

	/**
	 * When set, getIdLot takes its value from this OID instead of m_strIdLot.
	 */
	private OID m_oid;
	/**
	 * In the code shown, only copy writes this fallback identifier.
	 */
	private String m_strIdLot;
	private Date m_dtDateLot;
	private String m_strCommentaire;
	
	/*package*/ TaScanLotBean() {
		
	}

	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}
	
	/**
	 * Null or a non-TaScanLotOID throws. Replacing an existing OID with a different one marks the
	 * bean modified, but the first assignment does not.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof TaScanLotOID))
			throw new InvalidOIDImplementationException("Error while setting OID TaScanLot, TaScanLotOID implementation is expected");
		if (m_oid != null && !m_oid.equals(oid))
			setModified();
		m_oid = oid;
	}

	public int hashCode() {
		// Starts at 23 and folds in the three values compared by equals, with the identifier taken
		// through getIdLot.
		int hash = 23;
		hash = HashToolkit.hash(hash,getIdLot());
		hash = HashToolkit.hash(hash,getDateLot());
		hash = HashToolkit.hash(hash,getCommentaire());
		return hash;
	}

	public String getIdLot() {
		// For example, a bean with an OID set returns the OID's lot identifier even if m_strIdLot
		// holds another value.
		if (m_oid != null)
			return ((TaScanLotOID)m_oid).getIdLot();
		return m_strIdLot;
	}

	public void setDateLot(Date dDateLot) {
		if (areEqual(dDateLot,m_dtDateLot))
			return;
		setModified();
		m_dtDateLot = dDateLot;
	}

	public Date getDateLot() {
		return m_dtDateLot;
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

	public boolean equals(Object obj) {
		// Types other than ITaScanLotBean are left to the parent's equals; null matches only null,
		// field by field.
		if (!(obj instanceof ITaScanLotBean))
			return super.equals(obj);
		ITaScanLotBean taScanLot = (ITaScanLotBean)obj;

		if (getIdLot() != null) {
			if (!getIdLot().equals(taScanLot.getIdLot()))
				return false;
		}
		else if (taScanLot.getIdLot() != null)
			return false;
		if (getDateLot() != null) {
			if (!getDateLot().equals(taScanLot.getDateLot()))
				return false;
		}
		else if (taScanLot.getDateLot() != null)
			return false;
		if (getCommentaire() != null) {
			if (!getCommentaire().equals(taScanLot.getCommentaire()))
				return false;
		}
		else if (taScanLot.getCommentaire() != null)
			return false;
		return true;
	}
	
	/**
	 * The OID is not carried over, so the copy's getIdLot falls back to m_strIdLot, which takes the
	 * original's lot identifier.
	 */
	public ITaScanLotBean copy() {
		TaScanLotBean taScanLot = new TaScanLotBean();
		taScanLot.m_strIdLot = getIdLot();
		taScanLot.m_dtDateLot = m_dtDateLot;
		taScanLot.m_strCommentaire = m_strCommentaire;
		return taScanLot;
	}
}
