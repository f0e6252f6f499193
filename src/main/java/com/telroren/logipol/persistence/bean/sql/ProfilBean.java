/*
 * Holds one profile record as a persistence bean. Its id lives either in an attached ProfilOID or,
 * for a detached copy, in a plain field. Each setter compares the new value with the current one
 * through areEqual and calls the inherited setModified only on a real change. equals and hashCode
 * read values through the getters, so the id always follows the OID when one is set.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IProfilBean;
import com.telroren.logipol.model.oid.ProfilOID;
import com.telroren.util.HashToolkit;

public class ProfilBean extends AbstractBean implements IProfilBean {

	/**
	 * Null until setOID runs. Once set, getIdProfil reads the id from it rather than from
	 * m_strIdProfil.
	 */
	private OID m_oid;
	/**
	 * Read only while m_oid is null. copy writes it directly.
	 */
	private String m_strIdProfil;
	private String m_strLibelleProfil;
	private String m_strDroitsAdmin;
	private String m_strDroitsUtilisation;
	private boolean m_bAcces;
	private boolean m_bAccesAdmin;
	private boolean m_bActif;

	ProfilBean() {
		super();
	}

	public boolean hasOID() {
		return true;
	}
	
	public OID getOID() {
		return m_oid;
	}
	
	/**
	 * A null argument also fails the instanceof test and throws. The first OID given to a bean
	 * whose m_oid is null does not mark it modified. Replacing one OID with a different one does.
	 */
	public void setOID(OID p_oid) {
		if (!(p_oid instanceof ProfilOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID Profil, ProfilOID implementation is expected");
		}
		if (m_oid!=null && !m_oid.equals(p_oid))
			setModified();
		m_oid = p_oid;
	}
	
	public int hashCode() {
		// Seeds with 23 and folds each getter value in the same order in which equals compares
		// them. The id is taken through getIdProfil, so it tracks the OID when one is set.
		int l_iHashCode=23;
		l_iHashCode = HashToolkit.hash(l_iHashCode,getIdProfil());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getLibelleProfil());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getDroitsAdmin());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getDroitsUtilisation());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getAcces());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getAccesAdmin());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getActif());
		return l_iHashCode;
	}

	public String getIdProfil() {
		if (m_oid!=null)
			return ((ProfilOID)m_oid).getIdProfil();
	
		return m_strIdProfil;
	}
			
	public void setLibelleProfil(String p_strLibelleProfil) {
		// Setting the value already held, including null over null, leaves the bean unmodified.
		// For example, calling setLibelleProfil("A") twice on a fresh bean marks it only on the
		// first call.
		if (!areEqual(p_strLibelleProfil,m_strLibelleProfil)) {
			setModified();
			m_strLibelleProfil = p_strLibelleProfil;
		}
	}

	public String getLibelleProfil() {
		return m_strLibelleProfil;
	}
		
	public void setDroitsAdmin(String p_strDroitsAdmin) {
		if (!areEqual(p_strDroitsAdmin,m_strDroitsAdmin)) {
			setModified();
			m_strDroitsAdmin = p_strDroitsAdmin;
		}
	}

	public String getDroitsAdmin() {
		return m_strDroitsAdmin;
	}
		
	public void setDroitsUtilisation(String p_strDroitsUtilisation) {
		if (!areEqual(p_strDroitsUtilisation,m_strDroitsUtilisation)) {
			setModified();
			m_strDroitsUtilisation = p_strDroitsUtilisation;
		}
	}

	public String getDroitsUtilisation() {
		return m_strDroitsUtilisation;
	}
		
	public void setAcces(boolean p_bAcces) {
		if (!areEqual(p_bAcces,m_bAcces)) {
			setModified();
			m_bAcces = p_bAcces;
		}
	}

	public boolean getAcces() {
		return m_bAcces;
	}
		
	public void setAccesAdmin(boolean p_bAccesAdmin) {
		if (!areEqual(p_bAccesAdmin,m_bAccesAdmin)) {
			setModified();
			m_bAccesAdmin = p_bAccesAdmin;
		}
	}

	public boolean getAccesAdmin() {
		return m_bAccesAdmin;
	}
		
	public void setActif(boolean p_bActif) {
		if (!areEqual(p_bActif,m_bActif)) {
			setModified();
			m_bActif = p_bActif;
		}
	}

	public boolean getActif() {
		return m_bActif;
	}
		
	public boolean equals(Object p_obj) {
		// Any IProfilBean implementation is compared by values, not by class or OID object. A
		// string field matches when both sides are null or when equals holds, and the three flags
		// must match exactly.
		if (p_obj instanceof IProfilBean) {
			IProfilBean l_bean = (IProfilBean) p_obj;
			if(this.getIdProfil() != null){
				if(!this.getIdProfil().equals(l_bean.getIdProfil())){
					return false;
				}
			}
			else if(l_bean.getIdProfil() != null){
				return false;
			}
			if(this.getLibelleProfil() != null){
				if(!this.getLibelleProfil().equals(l_bean.getLibelleProfil())){
					return false;
				}
			}
			else if(l_bean.getLibelleProfil() != null){
				return false;
			}
			if(this.getDroitsAdmin() != null){
				if(!this.getDroitsAdmin().equals(l_bean.getDroitsAdmin())){
					return false;
				}
			}
			else if(l_bean.getDroitsAdmin() != null){
				return false;
			}
			if(this.getDroitsUtilisation() != null){
				if(!this.getDroitsUtilisation().equals(l_bean.getDroitsUtilisation())){
					return false;
				}
			}
			else if(l_bean.getDroitsUtilisation() != null){
				return false;
			}
			if(m_bAcces != l_bean.getAcces()){
				return false;
			}
			if(m_bAccesAdmin != l_bean.getAccesAdmin()){
				return false;
			}
			if(m_bActif != l_bean.getActif()){
				return false;
			}
			return true;
		}
		// Objects that are not IProfilBean fall back to the inherited equals.
		return super.equals(p_obj);
	}

	/**
	 * The copy receives no OID; its m_strIdProfil takes the id this bean yields, from its OID when
	 * one is set. It is also built through the package-private constructor.
	 */
	public IProfilBean copy() {
		ProfilBean l_beanCopy=new ProfilBean();
		l_beanCopy.m_strIdProfil = getIdProfil();
		l_beanCopy.m_strLibelleProfil = m_strLibelleProfil;
		l_beanCopy.m_strDroitsAdmin = m_strDroitsAdmin;
		l_beanCopy.m_strDroitsUtilisation = m_strDroitsUtilisation;
		l_beanCopy.m_bAcces = m_bAcces;
		l_beanCopy.m_bAccesAdmin = m_bAccesAdmin;
		l_beanCopy.m_bActif = m_bActif;
		return l_beanCopy;
	}

}
