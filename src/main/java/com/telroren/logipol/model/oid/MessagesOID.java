package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for MESSAGES rows. Equality and the hash use only the message id.
 */
public class MessagesOID implements OID {
	private java.lang.String m_strIdMessage;
	/**
	 * False until setNew is called. It is ignored by equals and hashCode.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _idMessage
	 * Identifiant message
	**/
	public void setIdMessage(String _idMessage) {
		this.m_strIdMessage = _idMessage;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant message
	**/
	public String getIdMessage() {
		return m_strIdMessage;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "MESSAGES";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// Hashes the field equals compares, so equal OIDs always hash alike. The seed 23 is the
		// starting value.
		code = HashToolkit.hash(code, m_strIdMessage);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// Null is the only rejected value. An empty string is valid.
		if ( m_strIdMessage == null ) return false;
		return true;
	}

	/**
	 * Surcharge de l'égalisateur d'objet
	 * 
	 * @param obj L'objet à comparer à l'objet courant
	 * @return <code>true</code> si les objects sont identiques,
	 * 				 <code>false</code> si les objets différent
	 */
	public boolean equals(Object obj) {
		if (obj instanceof MessagesOID) {
			MessagesOID oid = (MessagesOID) obj;
			if ( m_strIdMessage == null) {
				// Our id is null, so this passes only when the other id is null too.
				if ( oid.getIdMessage()!=m_strIdMessage ) return false;
			} else if ( !m_strIdMessage.equals(oid.getIdMessage()) ) return false;
			return true;
		}
		// A different type falls back to Object identity.
		return super.equals(obj);
	}

	/**
	 * Surcharge de la renvoi de la chaîne de caractères
	 * @return Liste des attributs clés du OID
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("{");
		str.append("m_strIdMessage");
		str.append("=");
		// A null id prints as "{m_strIdMessage=null}".
		str.append(m_strIdMessage);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		MessagesOID result = new MessagesOID();
		
		// Only the key is copied. The result is not marked new.
		result.m_strIdMessage = this.m_strIdMessage;

		return result;
	}

	/**
	 * Retourne si l'objet correspondant à l'OID est un nouvel objet
	 * 
	 * @return True si l'objet correspondant à l'OID est un nouvel objet
	 *         False sinon.
	 */
	public boolean isNew() {
		return m_isNew;
	}

	/**
	 * @param _isNew Nouvel objet ? (Oui ? Non ?)
	 */
	public void setNew(boolean _isNew)
	{
		this.m_isNew = _isNew;
	}
}
