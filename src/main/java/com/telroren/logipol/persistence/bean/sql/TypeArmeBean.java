package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITypeArmeBean;
import com.telroren.logipol.model.oid.TypeArmeOID;
import com.telroren.util.HashToolkit;

/**
 * Persistent bean for a weapon type; equality and hash cover the id, label and active flag
 * together.
 */
public class TypeArmeBean extends AbstractBean implements ITypeArmeBean {

	private OID     m_oid             ;
	private String  m_strIdTypeArme   ;         
	private String  m_strLibelle      ;         
	private boolean m_bActif          ;

	TypeArmeBean() {
		super();
	}

	public boolean hasOID() {
		return true;
	}
	
	public OID getOID() {
		return m_oid;
	}

	/**
	 * Only a TypeArmeOID is accepted; a null or any other OID type throws, so the OID cannot be
	 * cleared here.
	 */
	public void setOID( OID oid ) {
		if ( oid instanceof TypeArmeOID ) {
			// Si le OID change 
			if ( m_oid != null && ! m_oid.equals( oid ) )
				setModified();
			m_oid = oid;
		} 
		else {
			throw new InvalidOIDImplementationException( "Error while setting OID TypeArme, TypeArmeOID implementation is expected" );
		}
	}

	public int hashCode() {
		int result = 23;
		// The id is read through the getter, so an id from the OID is hashed, matching equals.
		result = HashToolkit.hash(result, getIdTypeArme());
		result = HashToolkit.hash(result, getLibelle());
		result = HashToolkit.hash(result, getActif());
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
	public String getIdTypeArme() {
		// A set OID wins over the stored id field; the cast holds because setOID admits only
		// TypeArmeOID.
		if ( m_oid != null ) return ((TypeArmeOID) m_oid).getIdTypeArme();
		return m_strIdTypeArme;
	}

	/**
	 * Marks the bean modified only on a real change, so reassigning the same value leaves it
	 * clean.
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
		// Any ITypeArmeBean implementation can match; two null ids or two null labels count as
		// equal.
		if (o instanceof ITypeArmeBean) {
			ITypeArmeBean tmpTypeArmeBean = (ITypeArmeBean) o;
			// Identifiant interne
			if (getIdTypeArme() != null) {
				if (!getIdTypeArme().equals(tmpTypeArmeBean.getIdTypeArme())) {
					return false;
				}
			} 
			else if (tmpTypeArmeBean.getIdTypeArme() != null) {
				return false;
			}
			// Libelle
			if (getLibelle() != null) {
				if (!getLibelle().equals(tmpTypeArmeBean.getLibelle())) {
					return false;
				}
			}
			else if (tmpTypeArmeBean.getLibelle() != null) {
				return false;
			}
			
			if (m_bActif != tmpTypeArmeBean.getActif()) {
				return false;
			}
						
			return true;
		} else {
			// Objects that are not weapon-type beans fall back to the parent's equality.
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
	public ITypeArmeBean copy() {
		// The copy carries the raw fields without the OID, so its id is the stored field, which
		// takes the id read through getIdTypeArme().
		TypeArmeBean tmpTypeArmeBean;
		tmpTypeArmeBean					= new TypeArmeBean();
		tmpTypeArmeBean.m_strIdTypeArme	= this.getIdTypeArme();
		tmpTypeArmeBean.m_strLibelle		= this.m_strLibelle;
		tmpTypeArmeBean.m_bActif			= this.m_bActif;
		return tmpTypeArmeBean;
	}

}//TypeArmeBean
