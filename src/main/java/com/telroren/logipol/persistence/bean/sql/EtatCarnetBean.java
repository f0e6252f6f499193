/*
 * Holds an EtatCarnet record: an OID carrying the key, a label and an active flag, with setters
 * that call setModified only when the value changes. It uses the same scheme as EtablissementBean:
 * the key comes from the OID when one is set, and otherwise from a field that only copy fills.
 * equals and hashCode cover the same three values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IEtatCarnetBean;
import com.telroren.logipol.model.oid.EtatCarnetOID;
import com.telroren.util.HashToolkit;

public class EtatCarnetBean 
extends AbstractBean
implements IEtatCarnetBean {

	private OID m_oid;
	
	private String 	m_strIdEtatCarnet;
	private String 	m_strLibelle;
	private boolean m_bActif;
	
	EtatCarnetBean() {
	}

	public boolean hasOID() {
		return true;
	}
	
    public OID getOID() {
    	return m_oid;
    }

    /**
     * Only an EtatCarnetOID is accepted; null or any other type throws before state changes.
     * setModified runs only when an existing OID is replaced by an unequal one.
     */
    public void setOID(OID oid) {
    	
    	if (!(oid instanceof EtatCarnetOID)) {
    		throw new InvalidOIDImplementationException(
    				"Error while setting OID EtatCarnet, " +
    				"EtatCarnetOID implementation is expected");
    	}

    	if ((m_oid != null)&&(!m_oid.equals(oid))) {
    		setModified();
    	}
    	
		m_oid = oid;
    }

    /**
     * Starts from 23 and folds in the key, label and flag, matching what equals compares.
     */
    public int hashCode() {
    	int hash = 23;
        hash = HashToolkit.hash(hash, getIdEtatCarnet());
         		hash = HashToolkit.hash(hash, getLibelle());
         		hash = HashToolkit.hash(hash, getActif());
        return hash;
    }

	/**
	 * The cast is safe because setOID admits only EtatCarnetOID; without an OID, this returns the
	 * fallback field, which only copy sets.
	 */
	public String getIdEtatCarnet() {
		if (m_oid != null)
			return ((EtatCarnetOID)m_oid).getIdEtatCarnet();
		else
			return m_strIdEtatCarnet;
	}

	public void setLibelle(String strLibelle) {
		if (!areEqual(strLibelle, m_strLibelle)) {
			setModified();
			m_strLibelle = strLibelle;
		}
	}

	public String getLibelle() {
		return m_strLibelle;
	}

	public void setActif(boolean bActif) {
		if (!areEqual(bActif, m_bActif)) {
			setModified();
			m_bActif = bActif;
		}
	}

	public boolean getActif() {
		return m_bActif;
	}

	public boolean equals(Object object) {
    	
    	if (object instanceof IEtatCarnetBean) {
        	IEtatCarnetBean bean = (IEtatCarnetBean)object;
        	
        	if (getIdEtatCarnet()!= null) {
        		if (!getIdEtatCarnet().equals(bean.getIdEtatCarnet()))
        			return false;
        	} else if (bean.getIdEtatCarnet() != null)
        		return false;

        	if (getLibelle()!= null) {
        		if (!getLibelle().equals(bean.getLibelle()))
        			return false;
        	} else if (bean.getLibelle() != null)
        		return false;

    		if (m_bActif != bean.getActif())
    			return false;

    		
    	} else {
    		return super.equals(object);
    	}
    	return true;
	}
	
	/**
	 * Copies by direct assignment, without running setters or taking the OID. The key is resolved
	 * through getIdEtatCarnet into the fallback field, so the copy still reports it.
	 */
	public IEtatCarnetBean copy() {
		EtatCarnetBean bean = new EtatCarnetBean();
		
		bean.m_strIdEtatCarnet = getIdEtatCarnet();
bean.m_strLibelle = m_strLibelle;
bean.m_bActif = m_bActif;
		return bean;
	}
}
