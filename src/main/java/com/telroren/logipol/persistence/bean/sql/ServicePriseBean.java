package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IServicePriseBean;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Implémentation du Bean ServicePrise
 */
public class ServicePriseBean extends AbstractBean implements IServicePriseBean {
	/**
	 * <strong>champ id</strong><br>
	 * <p>
	 */
	private String m_strId;

	/**
	 * <strong>champ id_agent</strong><br>
	 * <p>
	 */
	private String m_strIdAgent;

	/**
	 * <strong>champ date_debut</strong><br>
	 * <p>
	 */
	private Date m_dtDateDebut;

	/**
	 * <strong>champ date_fin</strong><br>
	 * <p>
	 */
	private Date m_dtDateFin;

	/**
	 * <strong>champ cr</strong><br>
	 * <p>
	 */
	private String m_strCr;

	/**
	 * Accès package-level au constructeur
	 */
	ServicePriseBean() {
	}

	/**
	 * This bean has no OID, so getOID always returns null and no setOID exists here. Its identity
	 * is held only in its fields.
	 */
	public boolean hasOID() {
		return false;
	}

	public OID getOID() {
		return null;
	}

	/**
	 * The seed 23 is folded with all five fields in the order that equals compares them.
	 */
	public int hashCode() {
		int hash = 23;
		hash = HashToolkit.hash(hash, getId());
		hash = HashToolkit.hash(hash, getIdAgent());
		hash = HashToolkit.hash(hash, getDateDebut());
		hash = HashToolkit.hash(hash, getDateFin());
		hash = HashToolkit.hash(hash, getCr());
		return hash;
	}

	/**
	 * Mutateur pour le champ id<br>
	 */
	public void setId(final String p_strId) {
		// Unlike the key setters of OID-backed beans, id can be changed at any time. It is marked
		// modified only when the value actually differs.
		if (!areEqual(p_strId, m_strId)) {
			setModified();
			m_strId = p_strId;
		}
	}

	/**
	 * Accesseur de la valeur du champ id<br>
	 * <p>
	 */
	public String getId() {
		return m_strId;
	}

	/**
	 * Mutateur pour le champ id_agent<br>
	 */
	public void setIdAgent(final String p_strIdAgent) {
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
		return m_strIdAgent;
	}

	/**
	 * Mutateur pour le champ date_debut<br>
	 */
	public void setDateDebut(final Date p_dtDateDebut) {
		// The Date reference is kept as given, not copied. The same applies to the end date.
		if (!areEqual(p_dtDateDebut, m_dtDateDebut)) {
			setModified();
			m_dtDateDebut = p_dtDateDebut;
		}
	}

	/**
	 * Accesseur de la valeur du champ date_debut<br>
	 * <p>
	 */
	public Date getDateDebut() {
		return m_dtDateDebut;
	}

	/**
	 * Mutateur pour le champ date_fin<br>
	 */
	public void setDateFin(final Date p_dtDateFin) {
		if (!areEqual(p_dtDateFin, m_dtDateFin)) {
			setModified();
			m_dtDateFin = p_dtDateFin;
		}
	}

	/**
	 * Accesseur de la valeur du champ date_fin<br>
	 * <p>
	 */
	public Date getDateFin() {
		return m_dtDateFin;
	}

	/**
	 * Mutateur pour le champ cr<br>
	 */
	public void setCr(final String p_strCr) {
		if (!areEqual(p_strCr, m_strCr)) {
			setModified();
			m_strCr = p_strCr;
		}
	}

	/**
	 * Accesseur de la valeur du champ cr<br>
	 * <p>
	 */
	public String getCr() {
		return m_strCr;
	}

	/**
	 * Teste l'égalité avec une autre instance d'un IServicePriseBean
	 * 
	 * @param o
	 *            instance d'un objet à comparer
	 * @return true si tous les champs de ce bean et du bean passé en paramètre
	 *         sont égaux
	 */
	public boolean equals(final Object o) {
		// Every field counts toward equality, the id included. The Strings and Dates are compared
		// null-safely, so two nulls are equal and null against a value is unequal.
		if (o instanceof IServicePriseBean) {
			final IServicePriseBean bean = (IServicePriseBean) o;

			if (getId() != null) {
				if (!getId().equals(bean.getId())) {
					return false;
				}
			} else if (bean.getId() != null) {
				return false;
			}

			if (getIdAgent() != null) {
				if (!getIdAgent().equals(bean.getIdAgent())) {
					return false;
				}
			} else if (bean.getIdAgent() != null) {
				return false;
			}

			if (getDateDebut() != null) {
				if (!getDateDebut().equals(bean.getDateDebut())) {
					return false;
				}
			} else if (bean.getDateDebut() != null) {
				return false;
			}

			if (getDateFin() != null) {
				if (!getDateFin().equals(bean.getDateFin())) {
					return false;
				}
			} else if (bean.getDateFin() != null) {
				return false;
			}

			if (getCr() != null) {
				if (!getCr().equals(bean.getCr())) {
					return false;
				}
			} else if (bean.getCr() != null) {
				return false;
			}

			return true;
		} else {
			// Objects that are not an IServicePriseBean fall back to the superclass equality
			// check.
			return super.equals(o);
		}
	}

	/**
	 * Retourne une copie de l'instance actuelle
	 * 
	 * @return une instance de ServicePriseBean qui possède les mêmes valeurs de
	 *         champs que l'instance actuelle
	 */
	public IServicePriseBean copy() {
		// All five fields are copied, since there is no OID. The two Date references are shared
		// with this bean.
		final ServicePriseBean copy = new ServicePriseBean();
		copy.m_strId = m_strId;
		copy.m_strIdAgent = m_strIdAgent;
		copy.m_dtDateDebut = m_dtDateDebut;
		copy.m_dtDateFin = m_dtDateFin;
		copy.m_strCr = m_strCr;

		return copy;
	}
}// ServicePriseBean class
