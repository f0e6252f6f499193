/*
 * Holds one person record for transmission: a service id, a name, an active flag, and an id taken
 * from the typed OID when one is set and from a local string otherwise. Each setter calls
 * setModified and stores the value only when areEqual reports a difference. equals and hashCode
 * use the same four values through the getters. copy() builds a bean without an OID that holds
 * those values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDoleancePersonneTransmissionBean;
import com.telroren.logipol.model.oid.DoleancePersonneTransmissionOID;
import com.telroren.util.HashToolkit;

public class DoleancePersonneTransmissionBean extends AbstractBean implements IDoleancePersonneTransmissionBean {

	private OID m_oid;
	/**
	 * Written only by copy(); getIdPersonneTransmission reads it only while m_oid is null.
	 */
	private String m_strIdPersonneTransmission;
	private String m_strIdServiceTransmition;
	private String m_strNomPrenom;
	private boolean m_bActif;

	DoleancePersonneTransmissionBean() {
	}

	public boolean hasOID() {
		return true;
	}

    public OID getOID() {
        return m_oid;
    }

    public void setOID(OID oid) {
        // null fails instanceof, so passing null throws instead of clearing the OID.
        if (!(oid instanceof DoleancePersonneTransmissionOID)) { 
            throw new InvalidOIDImplementationException(
                "Error while setting OID DoleancePersonneTransmission, DoleancePersonneTransmissionOID implementation is expected");
        }
        // Replacing an existing OID with an unequal one marks the bean modified, but the first
        // assignment onto a null m_oid does not.
        if ( m_oid != null && !m_oid.equals( oid ) ) {
           setModified();
        } 
        m_oid = oid;
    }
    
    public int hashCode() {
        int nResult = 23;

		// Uses the same order and getters as equals, so equal beans hash alike; the id part comes
		// from the OID when one is set.
		nResult = HashToolkit.hash( nResult, getIdPersonneTransmission() );
		nResult = HashToolkit.hash( nResult, getIdServiceTransmition() );
		nResult = HashToolkit.hash( nResult, getNomPrenom() );
		nResult = HashToolkit.hash( nResult, getActif() );
	
        return nResult;
    }

	public String getIdPersonneTransmission() {
		if ( m_oid != null ) {
		   return ((DoleancePersonneTransmissionOID)m_oid).getIdPersonneTransmission();
		} else {
		   return m_strIdPersonneTransmission;
		}
	}

	
	public void setIdServiceTransmition(String strIdServiceTransmition) {
		if (!areEqual( strIdServiceTransmition, m_strIdServiceTransmition)) {
			setModified();
			m_strIdServiceTransmition = strIdServiceTransmition;
		}
	}
	
	public String getIdServiceTransmition() {
		return m_strIdServiceTransmition;
	}
	
	public void setNomPrenom(String strNomPrenom) {
		if (!areEqual( strNomPrenom, m_strNomPrenom)) {
			setModified();
			m_strNomPrenom = strNomPrenom;
		}
	}
	
	public String getNomPrenom() {
		return m_strNomPrenom;
	}
	
	public void setActif(boolean bActif) {
		// Setting the same flag again, e.g. true onto true, skips setModified; only an actual
		// toggle marks the bean.
		if (!areEqual( bActif, m_bActif)) {
			setModified();
			m_bActif = bActif;
		}
	}
	
	public boolean getActif() {
		return m_bActif;
	}
	
	public boolean equals(Object aObject) {
		if ( aObject instanceof IDoleancePersonneTransmissionBean ) {
			IDoleancePersonneTransmissionBean p = (IDoleancePersonneTransmissionBean) aObject;
			
			// Ids are compared through the getter whatever their source, so a bean with an OID can
			// equal one holding the same id in the string field, such as its copy.
			if ( getIdPersonneTransmission() != null ) {
				if ( !getIdPersonneTransmission().equals( p.getIdPersonneTransmission() ) ) {
					return false;
				}
			} else if ( p.getIdPersonneTransmission() != null ) {
				return false;
			}
			
			if ( getIdServiceTransmition() != null ) {
				if ( !getIdServiceTransmition().equals( p.getIdServiceTransmition() ) ) {
					return false;
				}
			} else if ( p.getIdServiceTransmition() != null ) {
				return false;
			}
			
			if ( getNomPrenom() != null ) {
				if ( !getNomPrenom().equals( p.getNomPrenom() ) ) {
					return false;
				}
			} else if ( p.getNomPrenom() != null ) {
				return false;
			}
			
			// The flag is compared directly, since a primitive has no null case to handle.
			if ( m_bActif != p.getActif() ) {
				return false;
			}
		
		
			return true;
		} else {
			return super.equals( aObject );
		}
	}
	
	/**
	 * The OID is left out, so the copy reports the id held in m_strIdPersonneTransmission, which
	 * takes this bean's getIdPersonneTransmission.
	 */
	public IDoleancePersonneTransmissionBean copy() {
		DoleancePersonneTransmissionBean p = new DoleancePersonneTransmissionBean( );
		p.m_strIdPersonneTransmission = getIdPersonneTransmission();
		p.m_strIdServiceTransmition = m_strIdServiceTransmition;
		p.m_strNomPrenom = m_strNomPrenom;
		// Fields are assigned directly, bypassing the setters, so building the copy never calls
		// setModified.
		p.m_bActif = m_bActif;
		return p;
	}
	
}
