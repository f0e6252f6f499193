/*
 * Holds one ammunition stock movement: a munition id as key plus a calibre id, creation and
 * modification agents and dates, a movement type and date, a lot, a count and a comment. Every
 * setter calls setModified only when areEqual reports a different value, so setting an unchanged
 * value leaves the bean unmodified. The munition id is read from an ArmStockMunitionOID once
 * setOID has stored one, and from the local field before that. The eleven data values drive both
 * equals and hashCode; the OID takes part in neither, and copy hands back a bean without it.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArmStockMunitionBean;
import com.telroren.logipol.model.oid.ArmStockMunitionOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class ArmStockMunitionBean extends AbstractBean implements IArmStockMunitionBean {
	
	/**
	 * When non-null, this OID supplies the munition id returned by getIdMunition.
	 */
	private OID m_oid;
	/**
	 * Only read while no OID is set; in this class it is assigned only by copy.
	 */
	private String m_strIdMunition;
	private String m_strIdCalibre;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	/**
	 * A plain long, so an unset bean holds 0 here rather than null.
	 */
	private long m_lTypeDeMouvement;
	private Date m_dtDateDeMouvement;
	private String m_strLot;
	private long m_lNombre;
	private String m_strCommentaire;
	
	/**
	 * Package-private, so only code in this package, such as copy, creates instances.
	 */
	ArmStockMunitionBean() { }
	
	@Override
	public boolean hasOID() { return true; }
	
	@Override
	public OID getOID() { return m_oid; }
	
	@Override
	public void setOID(OID oid) {
		// Null also fails this test and throws, so an existing OID can be replaced but not
		// cleared.
		if ( !(oid instanceof ArmStockMunitionOID) ) 
			throw new InvalidOIDImplementationException(
				"Error while setting OID ArmStockMunition, ArmStockMunitionOID implementation is expected");
		// Marks the bean modified only when one OID is swapped for a different one; the first
		// assignment does not count as a change.
		if ( m_oid != null && !m_oid.equals(oid) )
			setModified();
		this.m_oid = oid;
	}
	
	@Override
	public int hashCode() {
		// Starts at 23 and folds in the eleven values in the same order equals compares them, so
		// beans that are equal get the same hash.
		int result = 23;
		result = HashToolkit.hash(result, getIdMunition());
		result = HashToolkit.hash(result, getIdCalibre());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getTypeDeMouvement());
		result = HashToolkit.hash(result, getDateDeMouvement());
		result = HashToolkit.hash(result, getLot());
		result = HashToolkit.hash(result, getNombre());
		result = HashToolkit.hash(result, getCommentaire());
		return result;
	}

	@Override
	public String getIdMunition() {
		// Once an OID is set, the local field is ignored even if it holds another value.
		if ( m_oid != null )
			return ((ArmStockMunitionOID)m_oid).getIdMunition();
		else
			return m_strIdMunition;
	}
	
	@Override
	public void setIdCalibre(String idCalibre) {
		// Unlike the key, the calibre id stays writable after the OID is set.
		if ( !areEqual(idCalibre, m_strIdCalibre) ) {
			setModified();
			m_strIdCalibre = idCalibre;
		}
	}
	
	@Override
	public String getIdCalibre() {
		return m_strIdCalibre;
	}
	
	@Override
	public void setHoroAgentCreation(String horoAgentCreation) {
		// The horodating fields get no automatic stamping here; callers must set agent and date
		// themselves.
		if ( !areEqual(horoAgentCreation, m_strHoroAgentCreation) ) {
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}
	}
	
	@Override
	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}
	
	@Override
	public void setHoroAgentModification(String horoAgentModification) {
		if ( !areEqual(horoAgentModification, m_strHoroAgentModification) ) {
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}
	}
	
	@Override
	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}
	
	@Override
	public void setHoroDateCreation(Date horoDateCreation) {
		if ( !areEqual(horoDateCreation, m_dtHoroDateCreation) ) {
			setModified();
			m_dtHoroDateCreation = horoDateCreation;
		}
	}
	
	@Override
	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}
	
	@Override
	public void setHoroDateModification(Date horoDateModification) {
		if ( !areEqual(horoDateModification, m_dtHoroDateModification) ) {
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
	}
	
	@Override
	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}
	
	@Override
	public void setTypeDeMouvement(long typeDeMouvement) {
		// Setting type 3 over an existing 3 makes no change and does not mark the bean modified.
		if ( !areEqual(typeDeMouvement, m_lTypeDeMouvement) ) {
			setModified();
			m_lTypeDeMouvement = typeDeMouvement;
		}
	}
	
	@Override
	public long getTypeDeMouvement() {
		return m_lTypeDeMouvement;
	}
	
	@Override
	public void setDateDeMouvement(Date dateDeMouvement) {
		if ( !areEqual(dateDeMouvement, m_dtDateDeMouvement) ) {
			setModified();
			m_dtDateDeMouvement = dateDeMouvement;
		}
	}
	
	@Override
	public Date getDateDeMouvement() {
		return m_dtDateDeMouvement;
	}
	
	@Override
	public void setLot(String lot) {
		if ( !areEqual(lot, m_strLot) ) {
			setModified();
			m_strLot = lot;
		}
	}
	
	@Override
	public String getLot() {
		return m_strLot;
	}
	
	@Override
	public void setNombre(long nombre) {
		// Any long is accepted, including zero and negatives; no range is checked here.
		if ( !areEqual(nombre, m_lNombre) ) {
			setModified();
			m_lNombre = nombre;
		}
	}
	
	@Override
	public long getNombre() {
		return m_lNombre;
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
	public boolean equals(Object obj) {
		if ( obj instanceof IArmStockMunitionBean ) {
			IArmStockMunitionBean b = (IArmStockMunitionBean) obj;
			
			// Each reference value matches when both are null or equals holds, and the other
			// object may be any implementor of IArmStockMunitionBean.
			if ( getIdMunition() != null ) {
				if ( !getIdMunition().equals(b.getIdMunition()) ) return false;		
			} else if ( b.getIdMunition() != null)
				return false;
			if ( getIdCalibre() != null ) {
				if ( !getIdCalibre().equals(b.getIdCalibre()) ) return false;		
			} else if ( b.getIdCalibre() != null)
				return false;
			if ( getHoroAgentCreation() != null ) {
				if ( !getHoroAgentCreation().equals(b.getHoroAgentCreation()) ) return false;		
			} else if ( b.getHoroAgentCreation() != null)
				return false;
			if ( getHoroAgentModification() != null ) {
				if ( !getHoroAgentModification().equals(b.getHoroAgentModification()) ) return false;		
			} else if ( b.getHoroAgentModification() != null)
				return false;
			if ( getHoroDateCreation() != null ) {
				if ( !getHoroDateCreation().equals(b.getHoroDateCreation()) ) return false;		
			} else if ( b.getHoroDateCreation() != null)
				return false;
			if ( getHoroDateModification() != null ) {
				if ( !getHoroDateModification().equals(b.getHoroDateModification()) ) return false;		
			} else if ( b.getHoroDateModification() != null)
				return false;
			// The long fields are compared with == against the other bean's getters, as primitives
			// cannot be null.
			if ( m_lTypeDeMouvement != b.getTypeDeMouvement() ) return false;
			if ( getDateDeMouvement() != null ) {
				if ( !getDateDeMouvement().equals(b.getDateDeMouvement()) ) return false;		
			} else if ( b.getDateDeMouvement() != null)
				return false;
			if ( getLot() != null ) {
				if ( !getLot().equals(b.getLot()) ) return false;		
			} else if ( b.getLot() != null)
				return false;
			if ( m_lNombre != b.getNombre() ) return false;
			if ( getCommentaire() != null ) {
				if ( !getCommentaire().equals(b.getCommentaire()) ) return false;		
			} else if ( b.getCommentaire() != null)
				return false;
			return true;
		}
		// Objects that are not an IArmStockMunitionBean fall back to AbstractBean's equals.
		return super.equals(obj);
	}

	@Override
	public IArmStockMunitionBean copy() {
		ArmStockMunitionBean result = new ArmStockMunitionBean();
		// Reading through the getter carries a key held only in the OID into the copy's plain
		// field; the Date values are the same objects, shared by both beans.
		result.m_strIdMunition = getIdMunition();
		// Assigning fields directly skips the setters, so the copy gets no setModified call from
		// these lines.
		result.m_strIdCalibre = m_strIdCalibre;
		result.m_strHoroAgentCreation = m_strHoroAgentCreation;
		result.m_strHoroAgentModification = m_strHoroAgentModification;
		result.m_dtHoroDateCreation = m_dtHoroDateCreation;
		result.m_dtHoroDateModification = m_dtHoroDateModification;
		result.m_lTypeDeMouvement = m_lTypeDeMouvement;
		result.m_dtDateDeMouvement = m_dtDateDeMouvement;
		result.m_strLot = m_strLot;
		result.m_lNombre = m_lNombre;
		result.m_strCommentaire = m_strCommentaire;
		//leave out attributes : M_OID
		return result;
	}
}
