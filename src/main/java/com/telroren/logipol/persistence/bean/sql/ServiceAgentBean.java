package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IServiceAgentBean;
import com.telroren.logipol.model.oid.ServiceAgentOID;
import com.telroren.util.HashToolkit;

/**
 * Implémentation du Bean ServiceAgent
 */
public class ServiceAgentBean extends AbstractBean
		implements IServiceAgentBean {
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
	 * <strong>champ id_agent</strong><br>
	 * <p>
	 */
	private String m_strIdAgent;

	/**
	 * Accès package-level au constructeur
	 */
	ServiceAgentBean() {
	}

	/**
	 * This method always returns true, but the OID stays null until setOID is called.
	 */
	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Only a ServiceAgentOID is accepted, and a null argument fails the instanceof test as well.
	 * Assigning the first OID does not mark the bean as modified, but replacing it with an unequal
	 * one does.
	 */
	public void setOID(final OID p_oid)
			throws InvalidOIDImplementationException {
		if (!(p_oid instanceof ServiceAgentOID)) {
			throw new InvalidOIDImplementationException(
					"Error while setting OID ServiceAgent, ServiceAgentOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(p_oid)) {
			setModified();
		}
		m_oid = p_oid;
	}

	/**
	 * Hashes the same two key fields that equals compares. Both are read from the OID once one is
	 * set.
	 */
	public int hashCode() {
		int hash = 23;
		hash = HashToolkit.hash(hash, getIdService());
		hash = HashToolkit.hash(hash, getIdAgent());
		return hash;
	}

	/**
	 * Mutateur pour le champ id_service<br>
	 */
	public void setIdService(final String p_strIdService) {
		// Both identifiers are key fields, so they become read-only as soon as an OID is attached.
		// Any later set call throws, even one that would not change the value.
		if (m_oid != null) {
			throw new IllegalStateException(
					"Can't do a set on a pk field when object already exist");
		}
		if (!areEqual(p_strIdService, m_strIdService)) {
			setModified();
			m_strIdService = p_strIdService;
		}
	}

	/**
	 * Accesseur de la valeur du champ id_service<br>
	 * <p>
	 */
	public String getIdService() {
		// With an OID present, the identifier comes from the OID and the local field is no longer
		// consulted.
		if (m_oid != null) {
			return ((ServiceAgentOID) m_oid).getIdService();
		} else {
			return m_strIdService;
		}
	}

	/**
	 * Mutateur pour le champ id_agent<br>
	 */
	public void setIdAgent(final String p_strIdAgent) {
		if (m_oid != null) {
			throw new IllegalStateException(
					"Can't do a set on a pk field when object already exist");
		}
		if (!areEqual(p_strIdAgent, m_strIdAgent)) {
			setModified();
			m_strIdAgent = p_strIdAgent;
		}
	}

	/**
	 * Accesseur de la valeur du champ id_agent<br>
	 * <p>
	 */
	public String getIdAgent() {
		if (m_oid != null) {
			return ((ServiceAgentOID) m_oid).getIdAgent();
		} else {
			return m_strIdAgent;
		}
	}

	/**
	 * Teste l'égalité avec une autre instance d'un IServiceAgentBean
	 * 
	 * @param o
	 *            instance d'un objet à comparer
	 * @return true si tous les champs de ce bean et du bean passé en paramètre
	 *         sont égaux
	 */
	public boolean equals(final Object o) {
		// Equality rests on the two key values alone, compared null-safely: two nulls are equal,
		// and null against a value is unequal.
		if (o instanceof IServiceAgentBean) {
			final IServiceAgentBean bean = (IServiceAgentBean) o;

			if (getIdService() != null) {
				if (!getIdService().equals(bean.getIdService())) {
					return false;
				}
			} else if (bean.getIdService() != null) {
				return false;
			}

			if (getIdAgent() != null) {
				if (!getIdAgent().equals(bean.getIdAgent())) {
					return false;
				}
			} else if (bean.getIdAgent() != null) {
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
	 * @return une instance de ServiceAgentBean qui possède les mêmes valeurs de
	 *         champs que l'instance actuelle
	 */
	public IServiceAgentBean copy() {
		// m_oid is not copied, so the copy starts without an OID. Its key setters are therefore
		// allowed again.
		final ServiceAgentBean copy = new ServiceAgentBean();
		copy.m_strIdService = getIdService();
		copy.m_strIdAgent = getIdAgent();

		return copy;
	}
}// ServiceAgentBean class
