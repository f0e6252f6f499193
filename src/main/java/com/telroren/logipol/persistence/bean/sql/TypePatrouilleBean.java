package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITypePatrouilleBean;
import com.telroren.logipol.model.oid.TypePatrouilleOID;
import com.telroren.util.HashToolkit;

/**
 * Bean for ITypePatrouilleBean; its identifier comes from the TypePatrouilleOID once one is set,
 * otherwise from the local field.
 */
public class TypePatrouilleBean extends AbstractBean
		implements ITypePatrouilleBean {

	private OID m_oid;
	private String m_strIdTypePatrouille; 
	private String m_strLibelle; 
	private boolean m_bActif;

	/**
	 * Constructeur par défaut
	 */
	TypePatrouilleBean() {
	}

	/**
	 * @return true si l'objet a un OID asssocie, false sinon
	 */
	public boolean hasOID() {
		// Always true, even before setOID has been called, so callers cannot use this to detect a
		// bean whose OID is still null.
		return true;
	}

	/**
	 * Permet de récuérer l'oid de l'objet persistant
	 * @return L'oid del'objet
	 */
	public OID getOID() {
		return m_oid;
	}

	/**
	 * Permet de fixer l'oid du bean
	 * @param p_oid L'oid a assigner au bean
	 */
	public void setOID(OID p_oid) {
		if (!(p_oid instanceof TypePatrouilleOID)){
			// Only a TypePatrouilleOID is accepted, because getIdTypePatrouille casts m_oid to
			// that type; a null argument also fails this check and throws.
			throw new InvalidOIDImplementationException("Error while setting OID TypePatrouille, " +
					"TypePatrouilleOID implementation is expected");
		}
		// The first assignment, when m_oid is still null, does not mark the bean modified; only
		// replacing an OID with an unequal one does.
		if (m_oid!=null && !m_oid.equals(p_oid))
			setModified();
		m_oid = p_oid;
	}

	/**
	 * Permet de calculer un code validant l'état du bean
	 * @return un code (hashCode) calculé en fonction de l'état du bean.
	 */
	public int hashCode() {
		int hash = 23;

		// Uses the getter, so once an OID is set the hash follows the OID's identifier rather than
		// m_strIdTypePatrouille.
		hash = HashToolkit.hash(hash, getIdTypePatrouille());
		hash = HashToolkit.hash(hash, getLibelle());
		hash = HashToolkit.hash(hash, getActif());

		return hash;
	}


	/**
	 * @return Identifiant
	 */
	public String getIdTypePatrouille() {
		if (m_oid!=null)
			return ((TypePatrouilleOID)m_oid).getIdTypePatrouille();

		return m_strIdTypePatrouille;
	}


	/**
	 * Définit Libellé
	 * @param p_strValeur (String)
	 */
	public void setLibelle(String p_strValeur) {
		if (!areEqual(p_strValeur, m_strLibelle)) {
			setModified();
			m_strLibelle = p_strValeur;
		}
	}

	/**
	 * @return Libellé
	 */
	public String getLibelle() {
		return m_strLibelle;
	}


	/**
	 * Définit Actif
	 * @param p_strValeur (boolean)
	 */
	public void setActif(boolean p_strValeur) {
		if (!areEqual(p_strValeur, m_bActif)) {
			setModified();
			m_bActif = p_strValeur;
		}
	}

	/**
	 * @return Actif
	 */
	public boolean getActif() {
		return m_bActif;
	}

	/**
	 * Comparaison de 2 beans
	 * @param p_objBean (Object)
	 * @return vrai si l'object passe en parametre et egal au bean courant
	 */
	public boolean equals(Object p_objBean) {
		if (p_objBean instanceof ITypePatrouilleBean) {
			ITypePatrouilleBean bean = (ITypePatrouilleBean)p_objBean;
			// Two null identifiers compare equal; the libelle is compared under the same null rule
			// below.
			if (getIdTypePatrouille()!=null) {
				if (!getIdTypePatrouille().equals(bean.getIdTypePatrouille())) {
					return false;
				}
			} else {
				if (bean.getIdTypePatrouille()!=null) {
					return false;
				}
			}
			if (getLibelle()!=null) {
				if (!getLibelle().equals(bean.getLibelle())) {
					return false;
				}
			} else {
				if (bean.getLibelle()!=null) {
					return false;
				}
			}
			// A non-ITypePatrouilleBean argument, including null, falls through to
			// AbstractBean.equals.
			if (m_bActif != bean.getActif())
				return false;
		} else
			return super.equals(p_objBean);
		return true;
	}

	/**
	 * Permet de créer une copie des valeurs du bean
	 * @return Une copie du bean, sans oid
	 */
	public ITypePatrouilleBean copy() {
		TypePatrouilleBean copyBean = new TypePatrouilleBean();

		// The identifier is copied through its getter, so a bean loaded through its OID yields a
		// copy with the same identifier.
		copyBean.m_strIdTypePatrouille = getIdTypePatrouille();
		copyBean.m_strLibelle = m_strLibelle;
		copyBean.m_bActif = m_bActif;

		return copyBean;
	}

}
