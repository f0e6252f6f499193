/*
 * Holds one transmission-place record: an id, a label and an active flag. The id is taken from the
 * DoleanceLieuTransmissionOID when one is set, otherwise from a plain field that only copy fills.
 * Setters call setModified only on a real change. equals and hashCode cover the same three values,
 * and copy returns a bean without an OID that equals this one.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean;
import com.telroren.logipol.model.oid.DoleanceLieuTransmissionOID;
import com.telroren.util.HashToolkit;

/**
 * Bean pour les lieux de transmission
 */
public class DoleanceLieuTransmissionBean extends AbstractBean implements IDoleanceLieuTransmissionBean {

	private OID m_oid;
	/**
	 * Read only while m_oid is null; within this class only copy assigns it.
	 */
	private String m_strIdLieuTransmission;
	private String m_strLibelle;
	private boolean m_bActif;
	
	/**
	 * Constructeur par défaut
	 */
	DoleanceLieuTransmissionBean(){
	}
	

	public boolean hasOID() {
		return true;
	}
	public OID getOID() {
		return m_oid;
	}
	public void setOID(OID oidDoleanceLieuTransmission) {
		// Rejects null as well as any other OID type with InvalidOIDImplementationException. The
		// modified state changes only when an existing OID is replaced by an unequal one.
		if (!(oidDoleanceLieuTransmission instanceof DoleanceLieuTransmissionOID))
			throw new InvalidOIDImplementationException(
					"Error while setting OID DoleanceLieuTransmission, DoleanceLieuTransmissionOID implementation is expected");
		if(m_oid != null && !m_oid.equals(oidDoleanceLieuTransmission))
			setModified();
		m_oid = oidDoleanceLieuTransmission;
	}

	/**
	 * Seeded with 23 and fed the id, label and flag in this order, matching the values equals
	 * checks.
	 */
	public int hashCode() {
		int iCode = 23;
		iCode = HashToolkit.hash(iCode, getIdLieuTransmission());
		iCode = HashToolkit.hash(iCode, getLibelle());
		iCode = HashToolkit.hash(iCode, getActif());
		return iCode;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean#getIdLieuTransmission()
	 */
	public String getIdLieuTransmission() {
		if(m_oid != null) {
			return ((DoleanceLieuTransmissionOID)m_oid).getIdLieuTransmission();
		}
		return m_strIdLieuTransmission;
	}
	
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean#setLibelle(java.lang.String)
	 */
	public void setLibelle(String libelle) {
		if(!areEqual(libelle, m_strLibelle)) {
			setModified();
			m_strLibelle = libelle;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean#getLibelle()
	 */
	public String getLibelle() {
		return m_strLibelle;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean#setActif(boolean)
	 */
	public void setActif(boolean actif) {
		// The default is false, so only setActif(true) on a fresh bean counts as a change and
		// calls setModified.
		if(!areEqual(actif, m_bActif)) {
			setModified();
			m_bActif = actif;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean#getActif()
	 */
	public boolean getActif() {
		return m_bActif;
	}
	
	public boolean equals(Object oBean) {
		// Any IDoleanceLieuTransmissionBean is compared on id, label and flag, with null matching
		// only null. The OID objects are ignored, and non-matching types fall back to the
		// inherited equals.
		if(oBean instanceof IDoleanceLieuTransmissionBean) {
			IDoleanceLieuTransmissionBean bean = (IDoleanceLieuTransmissionBean) oBean;
			if(getIdLieuTransmission() != null) {
				if(!getIdLieuTransmission().equals(bean.getIdLieuTransmission()))
					return false;
			}
			else if(bean.getIdLieuTransmission() != null)
				return false;
			if(getLibelle() != null) {
				if(!getLibelle().equals(bean.getLibelle()))
					return false;
			}
			else if(bean.getLibelle() != null)
				return false;
			if(m_bActif != bean.getActif())
				return false;
			return true;
		}
		else {
			return super.equals(oBean);
		}
	}

	public IDoleanceLieuTransmissionBean copy() {
		DoleanceLieuTransmissionBean bean = new DoleanceLieuTransmissionBean();
		// The id is read through getIdLieuTransmission so an id held in the OID reaches the copy's
		// fallback field. The direct field assignments skip setModified.
		bean.m_strIdLieuTransmission = getIdLieuTransmission();
		bean.m_strLibelle = m_strLibelle;
		bean.m_bActif = m_bActif;
		return bean;
	}
}
