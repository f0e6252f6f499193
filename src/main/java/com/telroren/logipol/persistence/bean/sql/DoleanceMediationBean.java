/*
 * Holds one mediation record in memory: five plain fields, plus an id read from the typed OID once
 * one is set and from a local string otherwise. Setters call the inherited setModified only when
 * the new value differs, so assigning an unchanged value leaves the bean unmarked. equals and
 * hashCode read the same six values through the getters, so two beans match whenever those values
 * agree, whatever class implements the interface. copy() yields a bean without an OID that carries
 * the same values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDoleanceMediationBean;
import com.telroren.logipol.model.oid.DoleanceMediationOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class DoleanceMediationBean extends AbstractBean implements IDoleanceMediationBean {

	/**
	 * Once set, this replaces m_strIdMediationDoleance as the source of getIdMediationDoleance().
	 */
	private OID m_oid;
	/**
	 * Written only by copy(), and read only while m_oid is null.
	 */
	private String m_strIdMediationDoleance;
	private String m_strIdMediateur;
	private String m_strIdLieuMediation;
	private String m_strIdDoleance;
	private Date m_dtDateMediation;
	private String m_strCompteRendu;

	/**
	 * Package-private, so these beans are created from within this package; a new bean has no OID
	 * and every field is null.
	 */
	DoleanceMediationBean() {
	}

	public boolean hasOID() {
		return true;
	}

    public OID getOID() {
        return m_oid;
    }

    public void setOID(OID oid) {
        // A null argument also fails instanceof and throws, so this method cannot clear an OID.
        if (!(oid instanceof DoleanceMediationOID)) { 
            throw new InvalidOIDImplementationException(
                "Error while setting OID DoleanceMediation, DoleanceMediationOID implementation is expected");
        }
        // The first OID assigned does not mark the bean modified: null then X leaves it unmarked,
        // while X then an unequal Y calls setModified.
        if ( m_oid != null && !m_oid.equals( oid ) ) {
           setModified();
        } 
        m_oid = oid;
    }
    
    public int hashCode() {
        int nResult = 23;

		// Fields are folded in the same order and through the same getters that equals checks, so
		// beans that are equal under equals get the same hash.
		nResult = HashToolkit.hash( nResult, getIdMediationDoleance() );
		nResult = HashToolkit.hash( nResult, getIdMediateur() );
		nResult = HashToolkit.hash( nResult, getIdLieuMediation() );
		nResult = HashToolkit.hash( nResult, getIdDoleance() );
		nResult = HashToolkit.hash( nResult, getDateMediation() );
		nResult = HashToolkit.hash( nResult, getCompteRendu() );
	
        return nResult;
    }

	public String getIdMediationDoleance() {
		if ( m_oid != null ) {
		   return ((DoleanceMediationOID)m_oid).getIdMediationDoleance();
		} else {
		   return m_strIdMediationDoleance;
		}
	}

	
	public void setIdMediateur(String strIdMediateur) {
		if (!areEqual( strIdMediateur, m_strIdMediateur)) {
			setModified();
			m_strIdMediateur = strIdMediateur;
		}
	}
	
	public String getIdMediateur() {
		return m_strIdMediateur;
	}
	
	public void setIdLieuMediation(String strIdLieuMediation) {
		if (!areEqual( strIdLieuMediation, m_strIdLieuMediation)) {
			setModified();
			m_strIdLieuMediation = strIdLieuMediation;
		}
	}
	
	public String getIdLieuMediation() {
		return m_strIdLieuMediation;
	}
	
	public void setIdDoleance(String strIdDoleance) {
		if (!areEqual( strIdDoleance, m_strIdDoleance)) {
			setModified();
			m_strIdDoleance = strIdDoleance;
		}
	}
	
	public String getIdDoleance() {
		return m_strIdDoleance;
	}
	
	public void setDateMediation(Date dtDateMediation) {
		if (!areEqual( dtDateMediation, m_dtDateMediation)) {
			setModified();
			m_dtDateMediation = dtDateMediation;
		}
	}
	
	public Date getDateMediation() {
		return m_dtDateMediation;
	}
	
	public void setCompteRendu(String strCompteRendu) {
		if (!areEqual( strCompteRendu, m_strCompteRendu)) {
			setModified();
			m_strCompteRendu = strCompteRendu;
		}
	}
	
	public String getCompteRendu() {
		return m_strCompteRendu;
	}
	
	public boolean equals(Object aObject) {
		if ( aObject instanceof IDoleanceMediationBean ) {
			IDoleanceMediationBean p = (IDoleanceMediationBean) aObject;
			
			// Every field follows one rule: a non-null value must equal the other's, and null
			// matches only null; e.g. null against "A" returns false, while null against null
			// moves on to the next field.
			if ( getIdMediationDoleance() != null ) {
				if ( !getIdMediationDoleance().equals( p.getIdMediationDoleance() ) ) {
					return false;
				}
			} else if ( p.getIdMediationDoleance() != null ) {
				return false;
			}
			
			if ( getIdMediateur() != null ) {
				if ( !getIdMediateur().equals( p.getIdMediateur() ) ) {
					return false;
				}
			} else if ( p.getIdMediateur() != null ) {
				return false;
			}
			
			if ( getIdLieuMediation() != null ) {
				if ( !getIdLieuMediation().equals( p.getIdLieuMediation() ) ) {
					return false;
				}
			} else if ( p.getIdLieuMediation() != null ) {
				return false;
			}
			
			if ( getIdDoleance() != null ) {
				if ( !getIdDoleance().equals( p.getIdDoleance() ) ) {
					return false;
				}
			} else if ( p.getIdDoleance() != null ) {
				return false;
			}
			
			if ( getDateMediation() != null ) {
				if ( !getDateMediation().equals( p.getDateMediation() ) ) {
					return false;
				}
			} else if ( p.getDateMediation() != null ) {
				return false;
			}
			
			if ( getCompteRendu() != null ) {
				if ( !getCompteRendu().equals( p.getCompteRendu() ) ) {
					return false;
				}
			} else if ( p.getCompteRendu() != null ) {
				return false;
			}
		
		
			return true;
		} else {
			// Objects that do not implement the interface are left to the inherited equals.
			return super.equals( aObject );
		}
	}
	
	/**
	 * The OID is not copied. The copy's id therefore comes from m_strIdMediationDoleance, which
	 * takes this bean's getIdMediationDoleance(), even when an OID is set.
	 */
	public IDoleanceMediationBean copy() {
		DoleanceMediationBean p = new DoleanceMediationBean( );
		p.m_strIdMediationDoleance = getIdMediationDoleance();
		p.m_strIdMediateur = m_strIdMediateur;
		p.m_strIdLieuMediation = m_strIdLieuMediation;
		p.m_strIdDoleance = m_strIdDoleance;
		// The Date reference itself is assigned, so the copy and this bean share one Date
		// instance.
		p.m_dtDateMediation = m_dtDateMediation;
		p.m_strCompteRendu = m_strCompteRendu;
		return p;
	}
	
}
