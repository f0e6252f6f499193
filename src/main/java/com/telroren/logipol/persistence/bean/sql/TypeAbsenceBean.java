package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITypeAbsenceBean;
import com.telroren.logipol.model.oid.TypeAbsenceOID;
import com.telroren.util.HashToolkit;

/**
 * Persistent bean for an absence type; equality and hash cover the id, label, active flag, absence
 * code and leave flag together.
 */
public class TypeAbsenceBean extends AbstractBean implements ITypeAbsenceBean {

	private OID     m_oid               ;
	private String  m_strIdTypeAbsence  ;         
	private String  m_strLibelle        ;         
	private boolean m_bActif            ;
	private String  m_strCodeAbsence    ;
	private boolean m_bConge            ;

	TypeAbsenceBean() {
		super();
	}

	public boolean hasOID() {
		return true;
	}
	
	public OID getOID() {
		return m_oid;
	}

	/**
	 * Only a TypeAbsenceOID is accepted; a null or any other OID type throws, so the OID cannot be
	 * cleared here.
	 */
	public void setOID( OID oid ) {
		if ( oid instanceof TypeAbsenceOID ) {
			// Si le OID change 
			if ( m_oid != null && ! m_oid.equals( oid ) )
				setModified();
			m_oid = oid;
		} 
		else {
			throw new InvalidOIDImplementationException( "Error while setting OID TypeAbsence, TypeAbsenceOID implementation is expected" );
		}
	}

	public int hashCode() {
		// Uses the getters, so the id from the OID is hashed, and every field equals compares is
		// hashed too, keeping the two consistent.
		int result = 23;
		result = HashToolkit.hash(result, getIdTypeAbsence());
		result = HashToolkit.hash(result, getLibelle());
		result = HashToolkit.hash(result, getActif());
		result = HashToolkit.hash(result, getCodeAbsence());
		result = HashToolkit.hash(result, getConge());
		return result;
	}

	/**
	 * Obtenir l'identifiant interne de l'objet.
	 * <p>
	 * Dans le cas de la persistence dans un SGBD c'est cet attribut qui porte la
	 * valeur de la clé primaire de l'enregistrement dans la table du SGBD.
	 * </p>
	 * 
	 * @return Identifiant de l'enregistrement.
	 */
	public String getIdTypeAbsence() {
		// A set OID wins over the stored id field; the cast holds because setOID admits only
		// TypeAbsenceOID.
		if ( m_oid != null ) return ((TypeAbsenceOID) m_oid).getIdTypeAbsence();
		return m_strIdTypeAbsence;
	}

	/**
	 * Setters mark the bean modified only when the value actually changes, so reassigning the same
	 * value leaves it clean.
	 */
	public void setLibelle( String strData ) {
		// Si les données on été modifié
		if (! areEqual(strData, m_strLibelle) ) {
			// Marquer l'objet comme modifié
			setModified();
			// Affecter de la nouvelle valeur
			m_strLibelle = strData;
		}
	}
	public String getLibelle() {
		return m_strLibelle;
	}

	public void setActif( boolean bData ) {
		// Si les données on été modifié
		if (! areEqual(bData, m_bActif) ) {
			// Marquer l'objet comme modifié
			setModified();
			// Affecter de la nouvelle valeur
			m_bActif = bData;
		}
	}
	public boolean getActif() {
		return m_bActif;
	}

	public void setCodeAbsence( String strData ) {
		// Si les données on été modifié
		if (! areEqual(strData, m_strCodeAbsence) ) {
			// Marquer l'objet comme modifié
			setModified();
			// Affecter de la nouvelle valeur
			m_strCodeAbsence = strData;
		}
	}
	public String getCodeAbsence() {
		return m_strCodeAbsence;
	}

	public void setConge( boolean bData ) {
		// Si les données on été modifié
		if (! areEqual(bData, m_bConge) ) {
			// Marquer l'objet comme modifié
			setModified();
			// Affecter de la nouvelle valeur
			m_bConge = bData;
		}
	}
	public boolean getConge() {
		return m_bConge;
	}

	/**
	 * Test l'égalité entre l'objet courant et l'objet passé en référence.
	 * 
	 * @param o 
	 *            Représente l'objet passé en référence avec lequel on souhaite
	 *            tester l'égalité.
	 * @return <b>true</b> Si l'objet est égal à la référence,
	 *         <b>false</b> sinon.
	 */
	public boolean equals(Object o) {
		// Any ITypeAbsenceBean implementation can match; for each string field, null on both sides
		// counts as equal.
		if (o instanceof ITypeAbsenceBean) {
			ITypeAbsenceBean tmpTypeAbsenceBean = (ITypeAbsenceBean) o;
			// Identifiant interne
			if (getIdTypeAbsence() != null) {
				if (!getIdTypeAbsence().equals(tmpTypeAbsenceBean.getIdTypeAbsence())) {
					return false;
				}
			} 
			else if (tmpTypeAbsenceBean.getIdTypeAbsence() != null) {
				return false;
			}
			// Libelle
			if (getLibelle() != null) {
				if (!getLibelle().equals(tmpTypeAbsenceBean.getLibelle())) {
					return false;
				}
			}
			else if (tmpTypeAbsenceBean.getLibelle() != null) {
				return false;
			}
			
			if (m_bActif != tmpTypeAbsenceBean.getActif()) {
				return false;
			}
			// CodeAbsence
			if (getCodeAbsence() != null) {
				if (!getCodeAbsence().equals(tmpTypeAbsenceBean.getCodeAbsence())) {
					return false;
				}
			}
			else if (tmpTypeAbsenceBean.getCodeAbsence() != null) {
				return false;
			}
			
			if (m_bConge != tmpTypeAbsenceBean.getConge()) {
				return false;
			}
						
			return true;
		} else {
			// Objects that are not absence-type beans fall back to the parent's equality.
			return super.equals(o);
		}
	}
	
	/**
	 * Recuperer une copie de l'objet courant.
	 * <p>
	 * Cette copie ne conserve pas le OID associé à l'objet.
	 * </p>
	 * <p style="color:red">
	 * Attention le concept NO-OID implique que l'objet passe tel qu'il a été créé.
	 * Dans ce concept,  il n'y a pas de différence entre un objet créé par un load et 
	 * un objet créé en écriture. 
	 * Le comportement normal est de placer l'objet dans le contexte de persistence ce 
	 * qui permet de marquer l'objet en tant que <b>persisté</b>. 
	 * Dans ce contexte si une propriété de cet objet est modifiée alors l'objet passera 
	 * en mode <b>Modifié</b> et le contexte de persistence s'occupera 
	 * de la maintenir synchronisé avec la couche de persistence physique. 
	 * Si un objet NO-OID est placé dans le contexte de persistence alors 
	 * le contexte de persistence ne sera pas informé des opérations appliquées à cet objet.
	 * Or il y a des cas ou un objet no-oid est placé dans le contexte de persistence
	 * il faut donc penser à ne PAS le persisté autrement dit si l'on manipule un objet no-oid
	 * il faut penser à ne pas l'insérer dans un autre objet persistant.
	 * </p>
	 * 
	 * @return Une copie de l'objet.
	 */
	public ITypeAbsenceBean copy() {
		// The copy takes the raw fields but not the OID, so its id is the stored field, which takes
		// the id read through getIdTypeAbsence().
		TypeAbsenceBean tmpTypeAbsenceBean;
		tmpTypeAbsenceBean					= new TypeAbsenceBean();
		tmpTypeAbsenceBean.m_strIdTypeAbsence	= this.getIdTypeAbsence();
		tmpTypeAbsenceBean.m_strLibelle		= this.m_strLibelle;
		tmpTypeAbsenceBean.m_bActif			= this.m_bActif;
		tmpTypeAbsenceBean.m_strCodeAbsence	= this.m_strCodeAbsence;
		tmpTypeAbsenceBean.m_bConge			= this.m_bConge;
		return tmpTypeAbsenceBean;
	}

}//TypeAbsenceBean
