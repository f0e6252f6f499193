package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITypeEtablissementBean;
import com.telroren.logipol.model.oid.TypeEtablissementOID;
import com.telroren.util.HashToolkit;

/**
 * Persistent bean for an establishment type; equality and hash cover the id, label, active flag
 * and category together.
 */
public class TypeEtablissementBean extends AbstractBean implements ITypeEtablissementBean {

	private OID     m_oid                    ;
	private String  m_strIdTypeEtablissement ;         
	private String  m_strLibelle             ;         
	private boolean m_bActif                 ;
	private long    m_lCategorie             ;

	TypeEtablissementBean() {
		super();
	}

	public boolean hasOID() {
		return true;
	}
	
	public OID getOID() {
		return m_oid;
	}

	/**
	 * Only a TypeEtablissementOID is accepted; a null or any other OID type throws, so the OID
	 * cannot be cleared here.
	 */
	public void setOID( OID oid ) {
		if ( oid instanceof TypeEtablissementOID ) {
			// Si le OID change 
			if ( m_oid != null && ! m_oid.equals( oid ) )
				setModified();
			m_oid = oid;
		} 
		else {
			throw new InvalidOIDImplementationException( "Error while setting OID TypeEtablissement, TypeEtablissementOID implementation is expected" );
		}
	}

	public int hashCode() {
		int result = 23;
		// The id is read through the getter, so an id from the OID is hashed, and every field
		// equals compares is hashed too.
		result = HashToolkit.hash(result, getIdTypeEtablissement());
		result = HashToolkit.hash(result, getLibelle());
		result = HashToolkit.hash(result, getActif());
		result = HashToolkit.hash(result, getCategorie());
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
	public String getIdTypeEtablissement() {
		// A set OID wins over the stored id field; the cast holds because setOID admits only
		// TypeEtablissementOID.
		if ( m_oid != null ) return ((TypeEtablissementOID) m_oid).getIdTypeEtablissement();
		return m_strIdTypeEtablissement;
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
	 * The category is a primitive long, so it defaults to zero and cannot be null; it is marked
	 * modified only on a real change.
	 */
	public void setCategorie( long lData ) {
		// Si les données on été modifié
		if (! areEqual(lData, m_lCategorie) ) {
			// Marquer l'objet comme modifié
			setModified();
			// Affecter de la nouvelle valeur
			m_lCategorie = lData;
		}
	}
	public long getCategorie() {
		return m_lCategorie;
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
		// Any ITypeEtablissementBean implementation can match; two null ids or two null labels
		// count as equal, and the category must match exactly.
		if (o instanceof ITypeEtablissementBean) {
			ITypeEtablissementBean tmpTypeEtablissementBean = (ITypeEtablissementBean) o;
			// Identifiant interne
			if (getIdTypeEtablissement() != null) {
				if (!getIdTypeEtablissement().equals(tmpTypeEtablissementBean.getIdTypeEtablissement())) {
					return false;
				}
			} 
			else if (tmpTypeEtablissementBean.getIdTypeEtablissement() != null) {
				return false;
			}
			// Libelle
			if (getLibelle() != null) {
				if (!getLibelle().equals(tmpTypeEtablissementBean.getLibelle())) {
					return false;
				}
			}
			else if (tmpTypeEtablissementBean.getLibelle() != null) {
				return false;
			}
			
			if (m_bActif != tmpTypeEtablissementBean.getActif()) {
				return false;
			}
			
			if (m_lCategorie != tmpTypeEtablissementBean.getCategorie()) {
				return false;
			}
						
			return true;
		} else {
			// Objects that are not establishment-type beans fall back to the parent's equality.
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
	public ITypeEtablissementBean copy() {
		// The copy carries the raw fields, category included, without the OID, so its id is the
		// stored field, which takes the id read through getIdTypeEtablissement().
		TypeEtablissementBean tmpTypeEtablissementBean;
		tmpTypeEtablissementBean					= new TypeEtablissementBean();
		tmpTypeEtablissementBean.m_strIdTypeEtablissement	= this.getIdTypeEtablissement();
		tmpTypeEtablissementBean.m_strLibelle		= this.m_strLibelle;
		tmpTypeEtablissementBean.m_bActif			= this.m_bActif;
		tmpTypeEtablissementBean.m_lCategorie		= this.m_lCategorie;
		return tmpTypeEtablissementBean;
	}

}//TypeEtablissementBean
