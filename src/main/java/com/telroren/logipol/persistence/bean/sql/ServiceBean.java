package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IServiceBean;
import com.telroren.logipol.model.oid.ServiceOID;
import com.telroren.util.HashToolkit;

/**
 * Implémentation du Bean Service
 */
public class ServiceBean extends AbstractBean implements IServiceBean {
	/**
	 * OID du Bean (null si non présent)
	 */
	private OID m_oid;

	/**
	 * <strong>champ id_service</strong><br>
	 * <p>
	 */
	private String m_strIdService;

	/**
	 * <strong>champ libelle</strong><br>
	 * <p>
	 */
	private String m_strLibelle;

	/**
	 * <strong>champ code_service</strong><br>
	 * <p>
	 */
	private String m_strCodeService;

	/**
	 * <strong>champ actif</strong><br>
	 * <p>
	 */
	private boolean m_bActif;

	/**
	 * Accès package-level au constructeur
	 */
	ServiceBean() {
	}

	/**
	 * This method always returns true, although getOID returns null until setOID is called.
	 */
	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Only a ServiceOID is accepted, and null is rejected as well. The first assignment does not
	 * mark the bean as modified, while replacing an existing OID with an unequal one does.
	 */
	public void setOID(final OID p_oid)
			throws InvalidOIDImplementationException {
		if (!(p_oid instanceof ServiceOID)) {
			throw new InvalidOIDImplementationException(
					"Error while setting OID Service, ServiceOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(p_oid)) {
			setModified();
		}
		m_oid = p_oid;
	}

	/**
	 * The seed 23 is folded with the four compared fields in a fixed order, so equal beans give
	 * equal hashes.
	 */
	public int hashCode() {
		int hash = 23;
		hash = HashToolkit.hash(hash, getIdService());
		hash = HashToolkit.hash(hash, getLibelle());
		hash = HashToolkit.hash(hash, getCodeService());
		hash = HashToolkit.hash(hash, getActif());
		return hash;
	}

	/**
	 * Accesseur de la valeur du champ id_service<br>
	 * <p>
	 */
	public String getIdService() {
		// When an OID is set, the id service comes from the OID. Otherwise the local field, which
		// has no setter here, is returned.
		if (m_oid != null) {
			return ((ServiceOID) m_oid).getIdService();
		} else {
			return m_strIdService;
		}
	}

	/**
	 * Mutateur pour le champ libelle<br>
	 */
	public void setLibelle(final String p_strLibelle) {
		// The bean is marked modified only on a real change as judged by areEqual. A null value is
		// passed to areEqual like any other value.
		if (!areEqual(p_strLibelle, m_strLibelle)) {
			setModified();
			m_strLibelle = p_strLibelle;
		}
	}

	/**
	 * Accesseur de la valeur du champ libelle<br>
	 * <p>
	 */
	public String getLibelle() {
		return m_strLibelle;
	}

	/**
	 * Mutateur pour le champ code_service<br>
	 */
	public void setCodeService(final String p_strCodeService) {
		if (!areEqual(p_strCodeService, m_strCodeService)) {
			setModified();
			m_strCodeService = p_strCodeService;
		}
	}

	/**
	 * Accesseur de la valeur du champ code_service<br>
	 * <p>
	 */
	public String getCodeService() {
		return m_strCodeService;
	}

	/**
	 * Mutateur pour le champ actif<br>
	 */
	public void setActif(final boolean p_bActif) {
		// The boolean goes through the same change check, so setting the current value again
		// leaves the bean unmodified.
		if (!areEqual(p_bActif, m_bActif)) {
			setModified();
			m_bActif = p_bActif;
		}
	}

	/**
	 * Accesseur de la valeur du champ actif<br>
	 * <p>
	 */
	public boolean getActif() {
		return m_bActif;
	}

	/**
	 * Teste l'égalité avec une autre instance d'un IServiceBean
	 * 
	 * @param o
	 *            instance d'un objet à comparer
	 * @return true si tous les champs de ce bean et du bean passé en paramètre
	 *         sont égaux
	 */
	public boolean equals(final Object o) {
		// Any IServiceBean implementation is accepted. The Strings are compared null-safely and
		// actif with a primitive comparison.
		if (o instanceof IServiceBean) {
			final IServiceBean bean = (IServiceBean) o;

			if (getIdService() != null) {
				if (!getIdService().equals(bean.getIdService())) {
					return false;
				}
			} else if (bean.getIdService() != null) {
				return false;
			}

			if (getLibelle() != null) {
				if (!getLibelle().equals(bean.getLibelle())) {
					return false;
				}
			} else if (bean.getLibelle() != null) {
				return false;
			}

			if (getCodeService() != null) {
				if (!getCodeService().equals(bean.getCodeService())) {
					return false;
				}
			} else if (bean.getCodeService() != null) {
				return false;
			}

			if (m_bActif != bean.getActif()) {
				return false;
			}

			return true;
		} else {
			return super.equals(o);
		}
	}

	/**
	 * Retourne une copie de l'instance actuelle
	 * 
	 * @return une instance de ServiceBean qui possède les mêmes valeurs de
	 *         champs que l'instance actuelle
	 */
	public IServiceBean copy() {
		// The OID is not carried over, so the copy's id service falls back to m_strIdService.
		final ServiceBean copy = new ServiceBean();
		copy.m_strIdService = getIdService();
		copy.m_strLibelle = m_strLibelle;
		copy.m_strCodeService = m_strCodeService;
		copy.m_bActif = m_bActif;

		return copy;
	}
}// ServiceBean class
