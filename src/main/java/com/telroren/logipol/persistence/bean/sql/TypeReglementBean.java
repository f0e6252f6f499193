package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITypeReglementBean;
import com.telroren.logipol.model.oid.TypeReglementOID;
import com.telroren.util.HashToolkit;

/**
 * Bean pour l'interface "ITypeReglementBean".<br/>
 */
public class TypeReglementBean  extends AbstractBean
implements ITypeReglementBean {

	/**
	 * Variable OID associee a l'objet persistant
	 */
	private OID m_oid;

	/** Identifiant */
	private String m_strIdTypeReglement; 

	/** Libelle */
	private String m_strLibelle; 

	/** Actif */
	private boolean m_bActif; 


	/**
	 * Constructeur par defaut
	 */
	TypeReglementBean() {
	}

	/**
	 * @return true si l'objet a un OID asssocie, false sinon
	 */
	@Override
	public boolean hasOID() {
		// Always true, even before setOID has been called, so callers cannot use this to detect a
		// bean whose OID is still null.
		return true;
	}

	/**
	 * @return L'oid de l'objet persistant associe a l'objet
	 */
	@Override
	public OID getOID() {
		return m_oid;
	}

	/**
	 * Permet de fixer l'oid du bean
	 * @param p_oid L'oid a assigner au bean
	 */
	@Override
	public void setOID(OID p_oid) {
		if (!(p_oid instanceof TypeReglementOID)){
			// Only a TypeReglementOID is accepted, because getIdTypeReglement casts m_oid to that
			// type; a null argument also fails this check and throws.
			throw new InvalidOIDImplementationException("Error while setting OID TypeReglement, " +
			"TypeReglementOID implementation is expected");
		}
		// The first assignment, when m_oid is still null, does not mark the bean modified; only
		// replacing an OID with an unequal one does.
		if (m_oid != null && !m_oid.equals(p_oid)) {
			setModified();
		}
		m_oid = p_oid;
	}

	/**
	 * Permet de calculer un code validant l'etat du bean
	 * @return un code (hashCode) calcule en fonction de l'etat du bean.
	 */
	@Override
	public int hashCode() {
		int hash = 23;

		// Uses the getter, so once an OID is set the hash follows the OID's identifier rather than
		// m_strIdTypeReglement.
		hash = HashToolkit.hash(hash, getIdTypeReglement());
		hash = HashToolkit.hash(hash, getLibelle());
		hash = HashToolkit.hash(hash, getActif());

		return hash;
	}


	/**
	 * @return Identifiant
	 */
	@Override
	public String getIdTypeReglement() {
		// When an OID is present its identifier takes precedence over the local field, which
		// copy() fills but nothing here sets otherwise.
		if (m_oid != null) {
			return ((TypeReglementOID)m_oid).getIdTypeReglement();
		} else {
			return m_strIdTypeReglement;
		}
	}


	/**
	 * Definit Libelle
	 * @param p_strValeur (String)
	 */
	@Override
	public void setLibelle(String p_strValeur) {
		if (!areEqual(p_strValeur, m_strLibelle)) {
			setModified();
			m_strLibelle = p_strValeur;
		}
	}

	/**
	 * @return Libelle
	 */
	@Override
	public String getLibelle() {
		return m_strLibelle;
	}


	/**
	 * Definit Actif
	 * @param p_strValeur (boolean)
	 */
	@Override
	public void setActif(boolean p_strValeur) {
		// The setter only marks the bean modified when the value actually changes, so setting the
		// same value twice leaves it unmodified.
		if (!areEqual(p_strValeur, m_bActif)) {
			setModified();
			m_bActif = p_strValeur;
		}
	}

	/**
	 * @return Actif
	 */
	@Override
	public boolean getActif() {
		return m_bActif;
	}


	/**
	 * Comparaison de 2 beans
	 * @param p_objBean (Object)
	 * @return vrai si l'object est egal a ce bean
	 */
	@Override
	public boolean equals(Object p_objBean) {
		if (p_objBean instanceof ITypeReglementBean) {
			ITypeReglementBean bean = (ITypeReglementBean)p_objBean;
			// Two null identifiers compare equal; the libelle is compared under the same null rule
			// below.
			if (getIdTypeReglement() != null) {
				if (!getIdTypeReglement().equals(bean.getIdTypeReglement())) {
					return false;
				}
			} else {
				if (bean.getIdTypeReglement() != null) {
					return false;
				}
			}
			if (getLibelle() != null) {
				if (!getLibelle().equals(bean.getLibelle())) {
					return false;
				}
			} else {
				if (bean.getLibelle() != null) {
					return false;
				}
			}
			if (m_bActif != bean.getActif()) {
				return false;
			}

		} else {
			// A non-ITypeReglementBean argument, including null, is handed to AbstractBean.equals.
			return super.equals(p_objBean);
		}


		return true;
	}


	/**
	 * Cree une copie des valeurs du bean (l'oid n'est pas copie)
	 * @return ITypeReglementBean
	 */
	@Override
	public ITypeReglementBean copy() {

		TypeReglementBean copyBean = new TypeReglementBean();

		// The identifier is copied through its getter, so a bean loaded through its OID yields a
		// copy with the same identifier.
		copyBean.m_strIdTypeReglement = getIdTypeReglement();
		copyBean.m_strLibelle = m_strLibelle;
		copyBean.m_bActif = m_bActif;

		return copyBean;
	}


}
