/*
 * Holds one record keyed by a PV id as a persistence bean that tracks edits. It carries a radar
 * id, three long values, two flags and two strings. Before setOID the key sits in m_strIdPv and is
 * set through setIdPv. After it, the key comes from the PvExcesVitesseOID and setIdPv throws. Each
 * setter calls setModified only when areEqual reports a change, so rewriting a held value leaves
 * the bean unmarked. equals and hashCode cover the same nine values, and copy returns an OID-less
 * bean carrying them.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPvExcesVitesseBean;
import com.telroren.logipol.model.oid.PvExcesVitesseOID;
import com.telroren.util.HashToolkit;

public class PvExcesVitesseBean extends AbstractBean implements IPvExcesVitesseBean {

	/**
	 * Stays null until setOID runs. From then on getIdPv ignores m_strIdPv.
	 */
	private OID m_oid;
	private String m_strIdPv;
	private String m_strIdRadar;
	private long m_lVitesseLimite;
	private long m_lVitesseMesuree;
	private long m_lVitesseRetenue;
	private boolean m_bAlcoolemiePositif;
	private boolean m_bVehiculeImmobilise;
	private String m_strCirculantDe;
	private String m_strCirculantVers;

	PvExcesVitesseBean() {
		super();
	}

	public boolean hasOID() {
		return true;
	}
	
	public OID getOID() {
		return m_oid;
	}
	
	/**
	 * Rejects null and any non-PvExcesVitesseOID with InvalidOIDImplementationException. Assigning
	 * the first OID leaves the modified state as it was, and swapping to a different OID marks the
	 * bean modified.
	 */
	public void setOID(OID p_oid) {
		if (!(p_oid instanceof PvExcesVitesseOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID PvExcesVitesse, PvExcesVitesseOID implementation is expected");
		}
		if (m_oid!=null && !m_oid.equals(p_oid))
			setModified();
		m_oid = p_oid;
	}
	
	/**
	 * Starts at 23 and folds each of the nine getter values in declaration order. The key is taken
	 * through getIdPv, so it follows the OID once one is set.
	 */
	public int hashCode() {
		int l_iHashCode=23;
		l_iHashCode = HashToolkit.hash(l_iHashCode,getIdPv());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getIdRadar());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getVitesseLimite());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getVitesseMesuree());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getVitesseRetenue());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getAlcoolemiePositif());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getVehiculeImmobilise());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getCirculantDe());
		l_iHashCode = HashToolkit.hash(l_iHashCode,getCirculantVers());
		return l_iHashCode;
	}

	/**
	 * The key can only be set before the bean has an OID. After setOID this throws
	 * IllegalStateException, since getIdPv would read the OID and never this field.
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
			return ((PvExcesVitesseOID)m_oid).getIdPv();
	
		return m_strIdPv;
	}
			
	public void setIdRadar(String p_strIdRadar) {
		if (!areEqual(p_strIdRadar,m_strIdRadar)) {
			setModified();
			m_strIdRadar = p_strIdRadar;
		}
	}

	public String getIdRadar() {
		return m_strIdRadar;
	}
		
	/**
	 * The three long setters share this guard. setVitesseLimite(50) on a bean already at 50 does
	 * nothing, while going from 50 to 70 marks the bean modified and stores 70.
	 */
	public void setVitesseLimite(long p_lVitesseLimite) {
		if (!areEqual(p_lVitesseLimite,m_lVitesseLimite)) {
			setModified();
			m_lVitesseLimite = p_lVitesseLimite;
		}
	}

	public long getVitesseLimite() {
		return m_lVitesseLimite;
	}
		
	public void setVitesseMesuree(long p_lVitesseMesuree) {
		if (!areEqual(p_lVitesseMesuree,m_lVitesseMesuree)) {
			setModified();
			m_lVitesseMesuree = p_lVitesseMesuree;
		}
	}

	public long getVitesseMesuree() {
		return m_lVitesseMesuree;
	}
		
	public void setVitesseRetenue(long p_lVitesseRetenue) {
		if (!areEqual(p_lVitesseRetenue,m_lVitesseRetenue)) {
			setModified();
			m_lVitesseRetenue = p_lVitesseRetenue;
		}
	}

	public long getVitesseRetenue() {
		return m_lVitesseRetenue;
	}
		
	public void setAlcoolemiePositif(boolean p_bAlcoolemiePositif) {
		if (!areEqual(p_bAlcoolemiePositif,m_bAlcoolemiePositif)) {
			setModified();
			m_bAlcoolemiePositif = p_bAlcoolemiePositif;
		}
	}

	public boolean getAlcoolemiePositif() {
		return m_bAlcoolemiePositif;
	}
		
	public void setVehiculeImmobilise(boolean p_bVehiculeImmobilise) {
		if (!areEqual(p_bVehiculeImmobilise,m_bVehiculeImmobilise)) {
			setModified();
			m_bVehiculeImmobilise = p_bVehiculeImmobilise;
		}
	}

	public boolean getVehiculeImmobilise() {
		return m_bVehiculeImmobilise;
	}
		
	public void setCirculantDe(String p_strCirculantDe) {
		if (!areEqual(p_strCirculantDe,m_strCirculantDe)) {
			setModified();
			m_strCirculantDe = p_strCirculantDe;
		}
	}

	public String getCirculantDe() {
		return m_strCirculantDe;
	}
		
	public void setCirculantVers(String p_strCirculantVers) {
		if (!areEqual(p_strCirculantVers,m_strCirculantVers)) {
			setModified();
			m_strCirculantVers = p_strCirculantVers;
		}
	}

	public String getCirculantVers() {
		return m_strCirculantVers;
	}
		
	public boolean equals(Object p_obj) {
		// Any IPvExcesVitesseBean is compared value by value, stopping at the first mismatch. For
		// example, with limits 50 and 50 but measured values 62 and 63, the second long check
		// returns false. A string field matches when both sides are null or equal.
		if (p_obj instanceof IPvExcesVitesseBean) {
			IPvExcesVitesseBean l_bean = (IPvExcesVitesseBean) p_obj;
			if(this.getIdPv() != null){
				if(!this.getIdPv().equals(l_bean.getIdPv())){
					return false;
				}
			}
			else if(l_bean.getIdPv() != null){
				return false;
			}
			if(this.getIdRadar() != null){
				if(!this.getIdRadar().equals(l_bean.getIdRadar())){
					return false;
				}
			}
			else if(l_bean.getIdRadar() != null){
				return false;
			}
			if(m_lVitesseLimite != l_bean.getVitesseLimite()){
				return false;
			}
			if(m_lVitesseMesuree != l_bean.getVitesseMesuree()){
				return false;
			}
			if(m_lVitesseRetenue != l_bean.getVitesseRetenue()){
				return false;
			}
			if(m_bAlcoolemiePositif != l_bean.getAlcoolemiePositif()){
				return false;
			}
			if(m_bVehiculeImmobilise != l_bean.getVehiculeImmobilise()){
				return false;
			}
			if(this.getCirculantDe() != null){
				if(!this.getCirculantDe().equals(l_bean.getCirculantDe())){
					return false;
				}
			}
			else if(l_bean.getCirculantDe() != null){
				return false;
			}
			if(this.getCirculantVers() != null){
				if(!this.getCirculantVers().equals(l_bean.getCirculantVers())){
					return false;
				}
			}
			else if(l_bean.getCirculantVers() != null){
				return false;
			}
			return true;
		}
		// Anything that is not an IPvExcesVitesseBean falls back to the inherited equals.
		return super.equals(p_obj);
	}

	/**
	 * The OID is not copied, so the copy's id comes from m_strIdPv alone, which takes this bean's
	 * getIdPv(), even when that id comes from its OID.
	 */
	public IPvExcesVitesseBean copy() {
		PvExcesVitesseBean l_beanCopy=new PvExcesVitesseBean();
		l_beanCopy.m_strIdPv = getIdPv();
		l_beanCopy.m_strIdRadar = m_strIdRadar;
		l_beanCopy.m_lVitesseLimite = m_lVitesseLimite;
		l_beanCopy.m_lVitesseMesuree = m_lVitesseMesuree;
		l_beanCopy.m_lVitesseRetenue = m_lVitesseRetenue;
		l_beanCopy.m_bAlcoolemiePositif = m_bAlcoolemiePositif;
		l_beanCopy.m_bVehiculeImmobilise = m_bVehiculeImmobilise;
		l_beanCopy.m_strCirculantDe = m_strCirculantDe;
		l_beanCopy.m_strCirculantVers = m_strCirculantVers;
		return l_beanCopy;
	}

}
