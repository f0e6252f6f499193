/*
 * Holds one mediation-place record made of an id, a label and an active flag. The id is served
 * from the DoleanceLieuMediationOID when one is set and from a plain field otherwise. The label
 * and flag setters call setModified only when the value really changes. equals, hashCode and copy
 * all work on the same three values, reading the id through getIdLieuMediation so that an id held
 * in the OID counts.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDoleanceLieuMediationBean;
import com.telroren.logipol.model.oid.DoleanceLieuMediationOID;
import com.telroren.util.HashToolkit;

/**
 * Bean pour les lieux de médiation
 */
public class DoleanceLieuMediationBean extends AbstractBean implements IDoleanceLieuMediationBean {
	
	private OID m_oid;
	/**
	 * Fallback id used only while m_oid is null; in this class only copy writes it.
	 */
	private String m_strIdLieuMediation;
	private String m_strLibelleLieuMediation;
	private boolean m_bActif;
	
	/**
	 * Constructeur par défaut
	 */
	DoleanceLieuMediationBean(){
	}
	

	public boolean hasOID() {
		return true;
	}
	public OID getOID() {
		return m_oid;
	}
	public void setOID(OID oidDoleanceLieuMediation) {
		// Null and any other OID type throw. Only swapping an existing, different OID marks the
		// bean modified; the first assignment does not.
		if (!(oidDoleanceLieuMediation instanceof DoleanceLieuMediationOID))
			throw new InvalidOIDImplementationException(
					"Error while setting OID DoleanceLieuMediation, DoleanceLieuMediationOID implementation is expected");
		if(m_oid != null && !m_oid.equals(oidDoleanceLieuMediation))
			setModified();
		m_oid = oidDoleanceLieuMediation;
	}
	
	
	/**
	 * Starts from 23 and hashes, in a fixed order, the same three values that equals compares, so
	 * beans that are equal hash alike.
	 */
	public int hashCode() {
		int iCode = 23;
		iCode = HashToolkit.hash(iCode, getIdLieuMediation());
		iCode = HashToolkit.hash(iCode, getLibelleLieuMediation());
		iCode = HashToolkit.hash(iCode, getActif());
		return iCode;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceLieuMediationBean#getIdLieuMediation()
	 */
	public String getIdLieuMediation() {
		if(m_oid != null) {
			return ((DoleanceLieuMediationOID)m_oid).getIdLieuMediation();
		}
		return m_strIdLieuMediation;
	}
	
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceLieuMediationBean#setLibelleLieuMediation(java.lang.String)
	 */
	public void setLibelleLieuMediation(String libelleLieuMediation) {
		if(!areEqual(libelleLieuMediation, m_strLibelleLieuMediation)) {
			setModified();
			m_strLibelleLieuMediation = libelleLieuMediation;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceLieuMediationBean#getLibelleLieuMediation()
	 */
	public String getLibelleLieuMediation() {
		return m_strLibelleLieuMediation;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceLieuMediationBean#setActif(boolean)
	 */
	public void setActif(boolean actif) {
		// m_bActif starts as false, so setActif(false) on a fresh bean leaves it unmodified, while
		// setActif(true) marks it.
		if(!areEqual(actif, m_bActif)) {
			setModified();
			m_bActif = actif;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDoleanceLieuMediationBean#getActif()
	 */
	public boolean getActif() {
		return m_bActif;
	}
	
	public boolean equals(Object oBean) {
		// Matches any IDoleanceLieuMediationBean on id, label and flag, with both-null counting as
		// equal. OIDs are never compared, and any other object goes to the inherited equals.
		if(oBean instanceof IDoleanceLieuMediationBean) {
			IDoleanceLieuMediationBean bean = (IDoleanceLieuMediationBean) oBean;
			if(getIdLieuMediation() != null) {
				if(!getIdLieuMediation().equals(bean.getIdLieuMediation()))
					return false;
			}
			else if(bean.getIdLieuMediation() != null)
				return false;
			if(getLibelleLieuMediation() != null) {
				if(!getLibelleLieuMediation().equals(bean.getLibelleLieuMediation()))
					return false;
			}
			else if(bean.getLibelleLieuMediation() != null)
				return false;
			if(m_bActif != bean.getActif())
				return false;
			return true;
		}
		else {
			return super.equals(oBean);
		}
	}

	public IDoleanceLieuMediationBean copy() {
		DoleanceLieuMediationBean bean = new DoleanceLieuMediationBean();
		// The copy has no OID, so the id is read through the getter and stored in the fallback
		// field. Fields are assigned directly, so setModified is not called, and the copy equals
		// this bean.
		bean.m_strIdLieuMediation = getIdLieuMediation();
		bean.m_strLibelleLieuMediation = m_strLibelleLieuMediation;
		bean.m_bActif = m_bActif;
		return bean;
	}
}
