/*
 * Holds one record pairing an exercise id and an agent id with a comment, a numeric result and a
 * cartridge count, and calls setModified only on real changes. The two ids are the key: they stay
 * in local fields until setOID stores an ArmRegistreExercicesOID, after which the key getters read
 * from the OID and the key setters throw. Equality and hashing cover all five values but leave out
 * the OID, so a keyed bean equals an unkeyed one holding the same data.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArmRegistreExercicesBean;
import com.telroren.logipol.model.oid.ArmRegistreExercicesOID;
import com.telroren.util.HashToolkit;

public class ArmRegistreExercicesBean extends AbstractBean implements IArmRegistreExercicesBean {
	
	/**
	 * Once set, this OID overrides the two local key fields for every read.
	 */
	private OID m_oid;
	private String m_strIdExerciceTirs;
	private String m_strIdAgent;
	private String m_strCommentaire;
	private double m_dResultat;
	private long m_lNbCartouches;
	
	ArmRegistreExercicesBean() { }
	
	@Override
	public boolean hasOID() { return true; }
	
	@Override
	public OID getOID() { return m_oid; }
	
	@Override
	public void setOID(OID oid) {
		// Null fails the instanceof test too, so an OID cannot be removed through this method.
		if ( !(oid instanceof ArmRegistreExercicesOID) ) 
			throw new InvalidOIDImplementationException(
				"Error while setting OID ArmRegistreExercices, ArmRegistreExercicesOID implementation is expected");
		// Replacing one OID by an unequal one marks the bean modified; setting the first OID does
		// not.
		if ( m_oid != null && !m_oid.equals(oid) )
			setModified();
		this.m_oid = oid;
	}
	
	@Override
	public int hashCode() {
		// The running value starts at 23 and folds in the five fields in the same order that
		// equals checks them.
		int result = 23;
		result = HashToolkit.hash(result, getIdExerciceTirs());
		result = HashToolkit.hash(result, getIdAgent());
		result = HashToolkit.hash(result, getCommentaire());
		result = HashToolkit.hash(result, getResultat());
		result = HashToolkit.hash(result, getNbCartouches());
		return result;
	}
	
	@Override
	public void setIdExerciceTirs(final String idExerciceTirs) {
		// Key changes are refused once an OID exists, so the ids must be set before setOID.
		if ( m_oid != null ) throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		if ( !areEqual(idExerciceTirs, m_strIdExerciceTirs) ) {
			setModified();
			m_strIdExerciceTirs = idExerciceTirs;
		}
	} 
	
	@Override
	public String getIdExerciceTirs() {
		// The local field is ignored while an OID is set, even when it holds an older value.
		if ( m_oid != null )
			return ((ArmRegistreExercicesOID)m_oid).getIdExerciceTirs();
		else
			return m_strIdExerciceTirs;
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
			return ((ArmRegistreExercicesOID)m_oid).getIdAgent();
		else
			return m_strIdAgent;
	}
	
	@Override
	public void setCommentaire(String commentaire) {
		if ( !areEqual(commentaire, m_strCommentaire) ) {
			setModified();
			m_strCommentaire = commentaire;
		}
	}
	
	@Override
	public String getCommentaire() {
		return m_strCommentaire;
	}
	
	@Override
	public void setResultat(double resultat) {
		// Setting 12.5 over 12.5 makes no change and does not mark the bean modified.
		if ( !areEqual(resultat, m_dResultat) ) {
			setModified();
			m_dResultat = resultat;
		}
	}
	
	@Override
	public double getResultat() {
		return m_dResultat;
	}
	
	@Override
	public void setNbCartouches(long nbCartouches) {
		if ( !areEqual(nbCartouches, m_lNbCartouches) ) {
			setModified();
			m_lNbCartouches = nbCartouches;
		}
	}
	
	@Override
	public long getNbCartouches() {
		return m_lNbCartouches;
	}
	
	@Override
	public boolean equals(Object obj) {
		if ( obj instanceof IArmRegistreExercicesBean ) {
			IArmRegistreExercicesBean b = (IArmRegistreExercicesBean) obj;
			
			if ( getIdExerciceTirs() != null ) {
				if ( !getIdExerciceTirs().equals(b.getIdExerciceTirs()) ) return false;		
			} else if ( b.getIdExerciceTirs() != null)
				return false;
			if ( getIdAgent() != null ) {
				if ( !getIdAgent().equals(b.getIdAgent()) ) return false;		
			} else if ( b.getIdAgent() != null)
				return false;
			if ( getCommentaire() != null ) {
				if ( !getCommentaire().equals(b.getCommentaire()) ) return false;		
			} else if ( b.getCommentaire() != null)
				return false;
			// The primitive fields are compared with == against the other bean's getters, since
			// they cannot be null.
			if ( m_dResultat != b.getResultat() ) return false;
			if ( m_lNbCartouches != b.getNbCartouches() ) return false;
			return true;
		}
		return super.equals(obj);
	}

	@Override
	public IArmRegistreExercicesBean copy() {
		// The OID is not copied. The key fields take this bean's key getters, so a copy of a bean
		// whose key lives only in its OID keeps that key.
		ArmRegistreExercicesBean result = new ArmRegistreExercicesBean();
		result.m_strIdExerciceTirs = getIdExerciceTirs();
		result.m_strIdAgent = getIdAgent();
		// Direct field assignment skips the setters, so no setModified call is made on the copy.
		result.m_strCommentaire = m_strCommentaire;
		result.m_dResultat = m_dResultat;
		result.m_lNbCartouches = m_lNbCartouches;
		//leave out attributes : M_OID
		return result;
	}
}
