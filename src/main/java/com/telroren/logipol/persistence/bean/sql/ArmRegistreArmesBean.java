/*
 * Holds one record pairing an arme id and an agent id with a perception date and a return date,
 * and reports each real change through setModified. The two ids form the key: they sit in local
 * fields until setOID stores an ArmRegistreArmesOID, after which the getters read them from the
 * OID and the key setters throw. Equality and hashing use the ids and both dates, never the OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArmRegistreArmesBean;
import com.telroren.logipol.model.oid.ArmRegistreArmesOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class ArmRegistreArmesBean extends AbstractBean implements IArmRegistreArmesBean {
	
	/**
	 * While non-null, this OID is where both key getters read from, and it locks the key setters.
	 */
	private OID m_oid;
	private String m_strIdArme;
	private String m_strIdAgent;
	private Date m_dtDatePerception;
	private Date m_dtDateRetour;
	
	/**
	 * Package-private, so beans are created from within this package, as copy does.
	 */
	ArmRegistreArmesBean() { }
	
	@Override
	public boolean hasOID() { return true; }
	
	@Override
	public OID getOID() { return m_oid; }
	
	@Override
	public void setOID(OID oid) {
		// The instanceof test also rejects null, so this method can swap an OID but never clear
		// it.
		if ( !(oid instanceof ArmRegistreArmesOID) ) 
			throw new InvalidOIDImplementationException(
				"Error while setting OID ArmRegistreArmes, ArmRegistreArmesOID implementation is expected");
		// Only a switch to a different OID marks the bean modified; the first assignment onto a
		// null OID does not.
		if ( m_oid != null && !m_oid.equals(oid) )
			setModified();
		this.m_oid = oid;
	}
	
	@Override
	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, getIdArme());
		result = HashToolkit.hash(result, getIdAgent());
		result = HashToolkit.hash(result, getDatePerception());
		result = HashToolkit.hash(result, getDateRetour());
		return result;
	}
	
	@Override
	public void setIdArme(final String idArme) {
		// Key values must be set before setOID; afterwards this throws.
		if ( m_oid != null ) throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		// Passing the value already held, e.g. "A" twice, leaves the modified flag untouched.
		if ( !areEqual(idArme, m_strIdArme) ) {
			setModified();
			m_strIdArme = idArme;
		}
	} 
	
	@Override
	public String getIdArme() {
		if ( m_oid != null )
			return ((ArmRegistreArmesOID)m_oid).getIdArme();
		else
			return m_strIdArme;
	}
	
	@Override
	public void setIdAgent(final String idAgent) {
		if ( m_oid != null ) throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		if ( !areEqual(idAgent, m_strIdAgent) ) {
			setModified();
			m_strIdAgent = idAgent;
		}
	} 
	
	@Override
	public String getIdAgent() {
		if ( m_oid != null )
			return ((ArmRegistreArmesOID)m_oid).getIdAgent();
		else
			return m_strIdAgent;
	}
	
	@Override
	public void setDatePerception(Date datePerception) {
		if ( !areEqual(datePerception, m_dtDatePerception) ) {
			setModified();
			m_dtDatePerception = datePerception;
		}
	}
	
	@Override
	public Date getDatePerception() {
		return m_dtDatePerception;
	}
	
	@Override
	public void setDateRetour(Date dateRetour) {
		if ( !areEqual(dateRetour, m_dtDateRetour) ) {
			setModified();
			m_dtDateRetour = dateRetour;
		}
	}
	
	@Override
	public Date getDateRetour() {
		return m_dtDateRetour;
	}
	
	@Override
	public boolean equals(Object obj) {
		if ( obj instanceof IArmRegistreArmesBean ) {
			IArmRegistreArmesBean b = (IArmRegistreArmesBean) obj;
			
			// Two values match when both are null or equals holds; the other side may be any
			// implementor of the interface.
			if ( getIdArme() != null ) {
				if ( !getIdArme().equals(b.getIdArme()) ) return false;		
			} else if ( b.getIdArme() != null)
				return false;
			if ( getIdAgent() != null ) {
				if ( !getIdAgent().equals(b.getIdAgent()) ) return false;		
			} else if ( b.getIdAgent() != null)
				return false;
			if ( getDatePerception() != null ) {
				if ( !getDatePerception().equals(b.getDatePerception()) ) return false;		
			} else if ( b.getDatePerception() != null)
				return false;
			if ( getDateRetour() != null ) {
				if ( !getDateRetour().equals(b.getDateRetour()) ) return false;		
			} else if ( b.getDateRetour() != null)
				return false;
			return true;
		}
		return super.equals(obj);
	}

	@Override
	public IArmRegistreArmesBean copy() {
		ArmRegistreArmesBean result = new ArmRegistreArmesBean();
		// The getters carry a key held only in the OID into the copy's plain fields; the dates are
		// the same Date objects, shared by both beans.
		result.m_strIdArme = getIdArme();
		result.m_strIdAgent = getIdAgent();
		result.m_dtDatePerception = m_dtDatePerception;
		result.m_dtDateRetour = m_dtDateRetour;
		//leave out attributes : M_OID
		return result;
	}
}
