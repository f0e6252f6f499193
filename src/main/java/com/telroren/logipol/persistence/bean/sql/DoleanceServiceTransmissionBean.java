/*
 * Holds one transmission service record: a place id, a label, an active flag, and an id read from
 * the typed OID when one is set and from a local string otherwise. Setters store a value and call
 * setModified only when areEqual reports a change. equals and hashCode read the same four values
 * through the getters, so equal beans hash alike. copy() produces a bean without an OID that
 * carries those values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDoleanceServiceTransmissionBean;
import com.telroren.logipol.model.oid.DoleanceServiceTransmissionOID;
import com.telroren.util.HashToolkit;

public class DoleanceServiceTransmissionBean extends AbstractBean implements IDoleanceServiceTransmissionBean {

	private OID m_oid;
	/**
	 * Read by getIdServiceTransmition only while m_oid is null, and written only by copy().
	 */
	private String m_strIdServiceTransmition;
	private String m_strIdLieuTransmission;
	private String m_strLibelle;
	private boolean m_bActif;

	DoleanceServiceTransmissionBean() {
	}

	public boolean hasOID() {
		return true;
	}

    public OID getOID() {
        return m_oid;
    }

    public void setOID(OID oid) {
        // Any other OID type, or null, throws, so the id type stays consistent with the cast in
        // getIdServiceTransmition.
        if (!(oid instanceof DoleanceServiceTransmissionOID)) { 
            throw new InvalidOIDImplementationException(
                "Error while setting OID DoleanceServiceTransmission, DoleanceServiceTransmissionOID implementation is expected");
        }
        // Only replacing an existing OID with an unequal one marks the bean; the first assignment
        // onto null does not.
        if ( m_oid != null && !m_oid.equals( oid ) ) {
           setModified();
        } 
        m_oid = oid;
    }
    
    public int hashCode() {
        int nResult = 23;

		// The id goes through the getter, so a bean with an OID hashes the same as one holding
		// that id in the string field.
		nResult = HashToolkit.hash( nResult, getIdServiceTransmition() );
		nResult = HashToolkit.hash( nResult, getIdLieuTransmission() );
		nResult = HashToolkit.hash( nResult, getLibelle() );
		nResult = HashToolkit.hash( nResult, getActif() );
	
        return nResult;
    }

	public String getIdServiceTransmition() {
		if ( m_oid != null ) {
		   return ((DoleanceServiceTransmissionOID)m_oid).getIdServiceTransmition();
		} else {
		   return m_strIdServiceTransmition;
		}
	}

	
	public void setIdLieuTransmission(String strIdLieuTransmission) {
		if (!areEqual( strIdLieuTransmission, m_strIdLieuTransmission)) {
			setModified();
			m_strIdLieuTransmission = strIdLieuTransmission;
		}
	}
	
	public String getIdLieuTransmission() {
		return m_strIdLieuTransmission;
	}
	
	public void setLibelle(String strLibelle) {
		if (!areEqual( strLibelle, m_strLibelle)) {
			setModified();
			m_strLibelle = strLibelle;
		}
	}
	
	public String getLibelle() {
		return m_strLibelle;
	}
	
	public void setActif(boolean bActif) {
		if (!areEqual( bActif, m_bActif)) {
			setModified();
			m_bActif = bActif;
		}
	}
	
	public boolean getActif() {
		return m_bActif;
	}
	
	public boolean equals(Object aObject) {
		// Accepts any implementation of the interface, so a bean can equal one of a different
		// class that has the same values.
		if ( aObject instanceof IDoleanceServiceTransmissionBean ) {
			IDoleanceServiceTransmissionBean p = (IDoleanceServiceTransmissionBean) aObject;
			
			// A null value here matches only a null on the other side; null against "S1" returns
			// false.
			if ( getIdServiceTransmition() != null ) {
				if ( !getIdServiceTransmition().equals( p.getIdServiceTransmition() ) ) {
					return false;
				}
			} else if ( p.getIdServiceTransmition() != null ) {
				return false;
			}
			
			if ( getIdLieuTransmission() != null ) {
				if ( !getIdLieuTransmission().equals( p.getIdLieuTransmission() ) ) {
					return false;
				}
			} else if ( p.getIdLieuTransmission() != null ) {
				return false;
			}
			
			if ( getLibelle() != null ) {
				if ( !getLibelle().equals( p.getLibelle() ) ) {
					return false;
				}
			} else if ( p.getLibelle() != null ) {
				return false;
			}
			
			if ( m_bActif != p.getActif() ) {
				return false;
			}
		
		
			return true;
		} else {
			return super.equals( aObject );
		}
	}
	
	/**
	 * The copy has no OID; its id is this bean's current getIdServiceTransmition() value stored in
	 * the string field, and because fields are assigned directly, no setModified runs on it.
	 */
	public IDoleanceServiceTransmissionBean copy() {
		DoleanceServiceTransmissionBean p = new DoleanceServiceTransmissionBean( );
		p.m_strIdServiceTransmition = getIdServiceTransmition();
		p.m_strIdLieuTransmission = m_strIdLieuTransmission;
		p.m_strLibelle = m_strLibelle;
		p.m_bActif = m_bActif;
		return p;
	}
	
}
