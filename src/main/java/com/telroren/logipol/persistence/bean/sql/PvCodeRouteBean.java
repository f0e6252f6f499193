/*
 * Holds one record keyed by a PV id and linked to three other ids, as a persistence bean that
 * tracks edits. The key comes from an attached PvCodeRouteOID once setOID has run, and from
 * m_strIdPv before that. setIdPv is refused after the OID exists, so the key cannot drift from it.
 * Setters mark the bean modified only when a value changes, and equals and hashCode read the same
 * four getter values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPvCodeRouteBean;
import com.telroren.logipol.model.oid.PvCodeRouteOID;
import com.telroren.util.HashToolkit;

public class PvCodeRouteBean extends AbstractBean implements IPvCodeRouteBean {

	private OID m_oid;
	private String m_strIdPv;
	private String m_strIdCertificatImmatriculation;
	private String m_strIdContratAssurance;
	private String m_strIdPermisDeConduire;

	PvCodeRouteBean() {
		super();
	}

	public boolean hasOID() {
		return true;
	}
	
	public OID getOID() {
		return m_oid;
	}
	
	/**
	 * Null, or any other OID type, throws InvalidOIDImplementationException. Only a change from
	 * one OID to a different one calls setModified.
	 */
	public void setOID(OID p_oid) {
		if (!(p_oid instanceof PvCodeRouteOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID PvCodeRoute, PvCodeRouteOID implementation is expected");
		}
		if (m_oid!=null && !m_oid.equals(p_oid))
			setModified();
		m_oid = p_oid;
	}
	
	public int hashCode() {
		// Seeds with 23 and mixes the four values in field order. Reading the id through getIdPv
		// feeds the OID's id into the hash when one is set.
		int l_iHashCode=23;
		l_iHashCode = HashToolkit.hash(l_iHashCode,getIdPv());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getIdCertificatImmatriculation());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getIdContratAssurance());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getIdPermisDeConduire());
		return l_iHashCode;
	}

	/**
	 * Must be called before setOID. Once an OID is present the key is read from it, so a write
	 * here would never be seen, and it is rejected with IllegalStateException instead.
	 */
	public void setIdPv(String p_strIdPv) {
		if(m_oid!=null){
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		if (!areEqual(p_strIdPv,m_strIdPv)) {
			setModified();
			m_strIdPv = p_strIdPv;
		}
	}

	public String getIdPv() {
		if (m_oid!=null)
			return ((PvCodeRouteOID)m_oid).getIdPv();
	
		return m_strIdPv;
	}
			
	public void setIdCertificatImmatriculation(String p_strIdCertificatImmatriculation) {
		if (!areEqual(p_strIdCertificatImmatriculation,m_strIdCertificatImmatriculation)) {
			setModified();
			m_strIdCertificatImmatriculation = p_strIdCertificatImmatriculation;
		}
	}

	public String getIdCertificatImmatriculation() {
		return m_strIdCertificatImmatriculation;
	}
		
	public void setIdContratAssurance(String p_strIdContratAssurance) {
		if (!areEqual(p_strIdContratAssurance,m_strIdContratAssurance)) {
			setModified();
			m_strIdContratAssurance = p_strIdContratAssurance;
		}
	}

	public String getIdContratAssurance() {
		return m_strIdContratAssurance;
	}
		
	public void setIdPermisDeConduire(String p_strIdPermisDeConduire) {
		if (!areEqual(p_strIdPermisDeConduire,m_strIdPermisDeConduire)) {
			setModified();
			m_strIdPermisDeConduire = p_strIdPermisDeConduire;
		}
	}

	public String getIdPermisDeConduire() {
		return m_strIdPermisDeConduire;
	}
		
	public boolean equals(Object p_obj) {
		// Compares field by field against any IPvCodeRouteBean and returns false at the first
		// difference, treating two nulls as equal. The OID object itself is not compared, only the
		// id it yields.
		if (p_obj instanceof IPvCodeRouteBean) {
			IPvCodeRouteBean l_bean = (IPvCodeRouteBean) p_obj;
			if(this.getIdPv() != null){
				if(!this.getIdPv().equals(l_bean.getIdPv())){
					return false;
				}
			}
			else if(l_bean.getIdPv() != null){
				return false;
			}
			if(this.getIdCertificatImmatriculation() != null){
				if(!this.getIdCertificatImmatriculation().equals(l_bean.getIdCertificatImmatriculation())){
					return false;
				}
			}
			else if(l_bean.getIdCertificatImmatriculation() != null){
				return false;
			}
			if(this.getIdContratAssurance() != null){
				if(!this.getIdContratAssurance().equals(l_bean.getIdContratAssurance())){
					return false;
				}
			}
			else if(l_bean.getIdContratAssurance() != null){
				return false;
			}
			if(this.getIdPermisDeConduire() != null){
				if(!this.getIdPermisDeConduire().equals(l_bean.getIdPermisDeConduire())){
					return false;
				}
			}
			else if(l_bean.getIdPermisDeConduire() != null){
				return false;
			}
			return true;
		}
		// Objects that are not IPvCodeRouteBean fall back to the inherited equals.
		return super.equals(p_obj);
	}

	/**
	 * The copy has no OID, so getIdPv on it returns m_strIdPv. That value takes the id this bean
	 * reads through getIdPv, from its OID when one is set.
	 */
	public IPvCodeRouteBean copy() {
		PvCodeRouteBean l_beanCopy=new PvCodeRouteBean();
		l_beanCopy.m_strIdPv = getIdPv();
		l_beanCopy.m_strIdCertificatImmatriculation = m_strIdCertificatImmatriculation;
		l_beanCopy.m_strIdContratAssurance = m_strIdContratAssurance;
		l_beanCopy.m_strIdPermisDeConduire = m_strIdPermisDeConduire;
		return l_beanCopy;
	}

}
