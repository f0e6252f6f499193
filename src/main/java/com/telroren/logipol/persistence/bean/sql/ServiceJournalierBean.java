package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IServiceJournalierBean;
import com.telroren.logipol.model.oid.ServiceJournalierOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implémentation du Bean ServiceJournalier
 */
public class ServiceJournalierBean extends AbstractBean
		implements IServiceJournalierBean {
	/**
	 * OID du Bean (null si non présent)
	 */
	private OID m_oid;

	/**
	 * <strong>champ id_service_journalier</strong><br>
	 * <p>
	 */
	private String m_strIdServiceJournalier;

	/**
	 * <strong>champ id_poste</strong><br>
	 * <p>
	 */
	private String m_strIdPoste;

	/**
	 * <strong>champ date_service</strong><br>
	 * <p>
	 */
	private Date m_dtDateService;

	/**
	 * Accès package-level au constructeur
	 */
	ServiceJournalierBean() {
	}

	/**
	 * This method always returns true, and m_oid stays null until setOID succeeds.
	 */
	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Only a ServiceJournalierOID is accepted, and null fails the instanceof test too. Only
	 * replacing an existing OID with an unequal one marks the bean as modified.
	 */
	public void setOID(final OID p_oid)
			throws InvalidOIDImplementationException {
		if (!(p_oid instanceof ServiceJournalierOID)) {
			throw new InvalidOIDImplementationException(
					"Error while setting OID ServiceJournalier, ServiceJournalierOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(p_oid)) {
			setModified();
		}
		m_oid = p_oid;
	}

	/**
	 * The seed 23 is folded with the identifier, the poste and the date, which are exactly the
	 * fields that equals compares.
	 */
	public int hashCode() {
		int hash = 23;
		hash = HashToolkit.hash(hash, getIdServiceJournalier());
		hash = HashToolkit.hash(hash, getIdPoste());
		hash = HashToolkit.hash(hash, getDateService());
		return hash;
	}

	/**
	 * Accesseur de la valeur du champ id_service_journalier<br>
	 * <p>
	 */
	public String getIdServiceJournalier() {
		// The identifier is read from the OID when one is attached, and from the local field
		// otherwise.
		if (m_oid != null) {
			return ((ServiceJournalierOID) m_oid).getIdServiceJournalier();
		} else {
			return m_strIdServiceJournalier;
		}
	}

	/**
	 * Mutateur pour le champ id_poste<br>
	 */
	public void setIdPoste(final String p_strIdPoste) {
		if (!areEqual(p_strIdPoste, m_strIdPoste)) {
			setModified();
			m_strIdPoste = p_strIdPoste;
		}
	}

	/**
	 * Accesseur de la valeur du champ id_poste<br>
	 * <p>
	 */
	public String getIdPoste() {
		return m_strIdPoste;
	}

	/**
	 * Mutateur pour le champ date_service<br>
	 */
	public void setDateService(final Date p_dtDateService) {
		// The Date reference is stored as given. A later change made through the caller's Date
		// object alters this bean without marking it modified.
		if (!areEqual(p_dtDateService, m_dtDateService)) {
			setModified();
			m_dtDateService = p_dtDateService;
		}
	}

	/**
	 * Accesseur de la valeur du champ date_service<br>
	 * <p>
	 */
	public Date getDateService() {
		// This returns the stored Date reference itself, so changing the returned object changes
		// the bean's value.
		return m_dtDateService;
	}

	/**
	 * Teste l'égalité avec une autre instance d'un IServiceJournalierBean
	 * 
	 * @param o
	 *            instance d'un objet à comparer
	 * @return true si tous les champs de ce bean et du bean passé en paramètre
	 *         sont égaux
	 */
	public boolean equals(final Object o) {
		// Compares the identifier, the poste and the date null-safely against any
		// IServiceJournalierBean. Dates rely on Date.equals, which compares millisecond values.
		if (o instanceof IServiceJournalierBean) {
			final IServiceJournalierBean bean = (IServiceJournalierBean) o;

			if (getIdServiceJournalier() != null) {
				if (!getIdServiceJournalier().equals(
						bean.getIdServiceJournalier())) {
					return false;
				}
			} else if (bean.getIdServiceJournalier() != null) {
				return false;
			}

			if (getIdPoste() != null) {
				if (!getIdPoste().equals(bean.getIdPoste())) {
					return false;
				}
			} else if (bean.getIdPoste() != null) {
				return false;
			}

			if (getDateService() != null) {
				if (!getDateService().equals(bean.getDateService())) {
					return false;
				}
			} else if (bean.getDateService() != null) {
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
	 * @return une instance de ServiceJournalierBean qui possède les mêmes
	 *         valeurs de champs que l'instance actuelle
	 */
	public IServiceJournalierBean copy() {
		// The copy shares the same Date instance as this bean, and it starts without an OID.
		final ServiceJournalierBean copy = new ServiceJournalierBean();
		copy.m_strIdServiceJournalier = getIdServiceJournalier();
		copy.m_strIdPoste = m_strIdPoste;
		copy.m_dtDateService = m_dtDateService;

		return copy;
	}
}// ServiceJournalierBean class
