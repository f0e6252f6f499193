package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITypeProcedureBean;
import com.telroren.logipol.model.oid.TypeProcedureOID;
import com.telroren.util.HashToolkit;

/**
 * Bean pour l'interface "ITypeProcedureBean".<br/>
 */
public class TypeProcedureBean  extends AbstractBean
implements ITypeProcedureBean {

	/**
	 * Variable OID associee a l'objet persistant
	 */
	private OID m_oid;

	/** Identifiant */
	private String m_strIdTypeProcedure; 

	/** Libelle */
	private String m_strLibelle; 

	/** Actif */
	private boolean m_bActif; 

	/** RapportOuPv */
	private boolean m_bRapportOuPv; 


	/**
	 * Constructeur par defaut
	 */
	TypeProcedureBean() {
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
		if (!(p_oid instanceof TypeProcedureOID)){
			// Only a TypeProcedureOID is accepted, because getIdTypeProcedure casts m_oid to that
			// type; a null argument also fails this check and throws.
			throw new InvalidOIDImplementationException("Error while setting OID TypeProcedure, " +
			"TypeProcedureOID implementation is expected");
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
		// m_strIdTypeProcedure.
		hash = HashToolkit.hash(hash, getIdTypeProcedure());
		hash = HashToolkit.hash(hash, getLibelle());
		hash = HashToolkit.hash(hash, getActif());
		// RapportOuPv is hashed as well, so hashCode, equals and copy all cover the same four
		// values.
		hash = HashToolkit.hash(hash, getRapportOuPv());

		return hash;
	}


	/**
	 * @return Identifiant
	 */
	@Override
	public String getIdTypeProcedure() {
		// When an OID is present its identifier takes precedence over the local field, which
		// copy() fills but nothing here sets otherwise.
		if (m_oid != null) {
			return ((TypeProcedureOID)m_oid).getIdTypeProcedure();
		} else {
			return m_strIdTypeProcedure;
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
	 * Definit RapportOuPv
	 * @param p_strValeur (boolean)
	 */
	@Override
	public void setRapportOuPv(boolean p_strValeur) {
		// The setter only marks the bean modified when the value actually changes, so setting the
		// same value twice leaves it unmodified.
		if (!areEqual(p_strValeur, m_bRapportOuPv)) {
			setModified();
			m_bRapportOuPv = p_strValeur;
		}
	}

	/**
	 * @return RapportOuPv
	 */
	@Override
	public boolean getRapportOuPv() {
		return m_bRapportOuPv;
	}


	/**
	 * Comparaison de 2 beans
	 * @param p_objBean (Object)
	 * @return vrai si l'object est egal a ce bean
	 */
	@Override
	public boolean equals(Object p_objBean) {
		if (p_objBean instanceof ITypeProcedureBean) {
			ITypeProcedureBean bean = (ITypeProcedureBean)p_objBean;
			// Two null identifiers compare equal; the libelle is compared under the same null rule
			// below.
			if (getIdTypeProcedure() != null) {
				if (!getIdTypeProcedure().equals(bean.getIdTypeProcedure())) {
					return false;
				}
			} else {
				if (bean.getIdTypeProcedure() != null) {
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

			if (m_bRapportOuPv != bean.getRapportOuPv()) {
				return false;
			}

		} else {
			// A non-ITypeProcedureBean argument, including null, is handed to AbstractBean.equals.
			return super.equals(p_objBean);
		}


		return true;
	}


	/**
	 * Cree une copie des valeurs du bean (l'oid n'est pas copie)
	 * @return ITypeProcedureBean
	 */
	@Override
	public ITypeProcedureBean copy() {

		TypeProcedureBean copyBean = new TypeProcedureBean();

		// The identifier is copied through its getter, so a bean loaded through its OID yields a
		// copy with the same identifier.
		copyBean.m_strIdTypeProcedure = getIdTypeProcedure();
		copyBean.m_strLibelle = m_strLibelle;
		copyBean.m_bActif = m_bActif;
		copyBean.m_bRapportOuPv = m_bRapportOuPv;

		return copyBean;
	}


}
