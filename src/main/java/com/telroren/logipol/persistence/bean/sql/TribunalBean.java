package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITribunalBean;
import com.telroren.logipol.model.oid.TribunalOID;
import com.telroren.util.HashToolkit;

/**
 * Persistent bean for one tribunal, identified only by its id; equality and hash both rest on that
 * id alone.
 */
public class TribunalBean extends AbstractBean implements ITribunalBean {

	private OID    m_oid               ;
	private String m_strIdTribunal     ;         

	TribunalBean() {
		super();
	}

	public boolean hasOID() {
		return true;
	}
	
	public OID getOID() {
		return m_oid;
	}

	/**
	 * Only a TribunalOID is accepted; a null or any other OID type throws, so an OID can never be
	 * cleared through this method.
	 */
	public void setOID( OID oid ) {
		if ( oid instanceof TribunalOID ) {
			// Si le OID change 
			if ( m_oid != null && ! m_oid.equals( oid ) )
				setModified();
			m_oid = oid;
		} 
		else {
			throw new InvalidOIDImplementationException( "Error while setting OID Tribunal, TribunalOID implementation is expected" );
		}
	}

	public int hashCode() {
		int result = 23;
		// Hashes the id through getIdTribunal, so an id carried by the OID counts here, matching
		// what equals compares.
		result = HashToolkit.hash(result, getIdTribunal());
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
	public String getIdTribunal() {
		// The OID, once set, takes priority over the stored id field; the cast holds because
		// setOID admits only TribunalOID.
		if ( m_oid != null ) return ((TribunalOID) m_oid).getIdTribunal();
		return m_strIdTribunal;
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
		// Any ITribunalBean implementation can compare equal, not just this class; two null ids
		// count as equal.
		if (o instanceof ITribunalBean) {
			ITribunalBean tmpTribunalBean = (ITribunalBean) o;
			// Identifiant interne
			if (getIdTribunal() != null) {
				if (!getIdTribunal().equals(tmpTribunalBean.getIdTribunal())) {
					return false;
				}
			} 
			else if (tmpTribunalBean.getIdTribunal() != null) {
				return false;
			}
						
			return true;
		} else {
			// Objects that are not tribunal beans fall back to the parent's equality.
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
	public ITribunalBean copy() {
		TribunalBean tmpTribunalBean;
		tmpTribunalBean			= new TribunalBean();
		// The id read through getIdTribunal() is copied, not the OID, so a bean whose id came from
		// its OID gives a copy with the same id.
		tmpTribunalBean.m_strIdTribunal	= this.getIdTribunal();
		return tmpTribunalBean;
	}

}//TribunalBean
