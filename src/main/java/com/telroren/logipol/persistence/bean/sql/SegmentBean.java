package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ISegmentBean;
import com.telroren.logipol.model.oid.SegmentOID;
import com.telroren.util.HashToolkit;

/**
 * Implémentation du Bean Segment
 */
public class SegmentBean extends AbstractBean
		implements ISegmentBean {
	/**
	 * OID du Bean (null si non présent)
	 */
	private OID m_oid;

	/**
	 * <strong>champ id_segment</strong><br>
	 * <p>
	 */
	private String m_strIdSegment;

	/**
	 * <strong>champ id_secteur_droite</strong><br>
	 * <p>
	 */
	private String m_strIdSecteurDroite;

	/**
	 * <strong>champ id_secteur_gauche</strong><br>
	 * <p>
	 */
	private String m_strIdSecteurGauche;

	/**
	 * <strong>champ id_rue</strong><br>
	 * <p>
	 */
	private String m_strIdRue;

	/**
	 * <strong>champ xmin</strong><br>
	 * <p>
	 */
	private double m_dXmin;

	/**
	 * <strong>champ ymin</strong><br>
	 * <p>
	 */
	private double m_dYmin;

	/**
	 * <strong>champ xmax</strong><br>
	 * <p>
	 */
	private double m_dXmax;

	/**
	 * <strong>champ ymax</strong><br>
	 * <p>
	 */
	private double m_dYmax;

	/**
	 * <strong>champ debutcotegauche</strong><br>
	 * <p>
	 */
	private String m_strDebutcotegauche;

	/**
	 * <strong>champ debutcotedroit</strong><br>
	 * <p>
	 */
	private String m_strDebutcotedroit;

	/**
	 * <strong>champ fincotegauche</strong><br>
	 * <p>
	 */
	private String m_strFincotegauche;

	/**
	 * <strong>champ fincotedroit</strong><br>
	 * <p>
	 */
	private String m_strFincotedroit;

	/**
	 * Accès package-level au constructeur
	 */
	SegmentBean() {
	}

	/**
	 * Every Segment bean reports that it has an OID, even while m_oid is still null because setOID
	 * has not been called yet.
	 */
	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Accepts only a SegmentOID. A null argument also fails the instanceof test, so it is rejected
	 * with the same exception.
	 */
	public void setOID(final OID p_oid)
			throws InvalidOIDImplementationException {
		if (!(p_oid instanceof SegmentOID)) {
			throw new InvalidOIDImplementationException(
					"Error while setting OID Segment, SegmentOID implementation is expected");
		}
		// The first OID assigned, while m_oid is still null, does not mark the bean as modified.
		// Only replacing an existing OID with an unequal one does.
		if (m_oid != null && !m_oid.equals(p_oid)) {
			setModified();
		}
		m_oid = p_oid;
	}

	/**
	 * The seed 23 is folded with all twelve fields in this fixed order. These are the same fields
	 * that equals compares, so equal beans hash alike. The id segment comes from the OID once one
	 * is set.
	 */
	public int hashCode() {
		int hash = 23;
		hash = HashToolkit.hash(hash, getIdSegment());
		hash = HashToolkit.hash(hash, getIdSecteurDroite());
		hash = HashToolkit.hash(hash, getIdSecteurGauche());
		hash = HashToolkit.hash(hash, getIdRue());
		hash = HashToolkit.hash(hash, getXmin());
		hash = HashToolkit.hash(hash, getYmin());
		hash = HashToolkit.hash(hash, getXmax());
		hash = HashToolkit.hash(hash, getYmax());
		hash = HashToolkit.hash(hash, getDebutcotegauche());
		hash = HashToolkit.hash(hash, getDebutcotedroit());
		hash = HashToolkit.hash(hash, getFincotegauche());
		hash = HashToolkit.hash(hash, getFincotedroit());
		return hash;
	}

	/**
	 * Accesseur de la valeur du champ id_segment<br>
	 * <p>
	 */
	public String getIdSegment() {
		// Once an OID is attached, the id segment is read from the OID and the local field is
		// ignored. Before that, the local field is returned.
		if (m_oid != null) {
			return ((SegmentOID) m_oid).getIdSegment();
		} else {
			return m_strIdSegment;
		}
	}

	/**
	 * Mutateur pour le champ id_secteur_droite<br>
	 */
	public void setIdSecteurDroite(final String p_strIdSecteurDroite) {
		// The bean is marked modified only when areEqual reports a difference. Setting the current
		// value again leaves the modification state unchanged, and the same rule applies to every
		// setter below.
		if (!areEqual(p_strIdSecteurDroite, m_strIdSecteurDroite)) {
			setModified();
			m_strIdSecteurDroite = p_strIdSecteurDroite;
		}
	}

	/**
	 * Accesseur de la valeur du champ id_secteur_droite<br>
	 * <p>
	 */
	public String getIdSecteurDroite() {
		return m_strIdSecteurDroite;
	}

	/**
	 * Mutateur pour le champ id_secteur_gauche<br>
	 */
	public void setIdSecteurGauche(final String p_strIdSecteurGauche) {
		if (!areEqual(p_strIdSecteurGauche, m_strIdSecteurGauche)) {
			setModified();
			m_strIdSecteurGauche = p_strIdSecteurGauche;
		}
	}

	/**
	 * Accesseur de la valeur du champ id_secteur_gauche<br>
	 * <p>
	 */
	public String getIdSecteurGauche() {
		return m_strIdSecteurGauche;
	}

	/**
	 * Mutateur pour le champ id_rue<br>
	 */
	public void setIdRue(final String p_strIdRue) {
		if (!areEqual(p_strIdRue, m_strIdRue)) {
			setModified();
			m_strIdRue = p_strIdRue;
		}
	}

	/**
	 * Accesseur de la valeur du champ id_rue<br>
	 * <p>
	 */
	public String getIdRue() {
		return m_strIdRue;
	}

	/**
	 * Mutateur pour le champ xmin<br>
	 */
	public void setXmin(final double p_dXmin) {
		// Coordinates go through the same change check as the strings, so rewriting an identical
		// double does not mark the bean as modified.
		if (!areEqual(p_dXmin, m_dXmin)) {
			setModified();
			m_dXmin = p_dXmin;
		}
	}

	/**
	 * Accesseur de la valeur du champ xmin<br>
	 * <p>
	 */
	public double getXmin() {
		return m_dXmin;
	}

	/**
	 * Mutateur pour le champ ymin<br>
	 */
	public void setYmin(final double p_dYmin) {
		if (!areEqual(p_dYmin, m_dYmin)) {
			setModified();
			m_dYmin = p_dYmin;
		}
	}

	/**
	 * Accesseur de la valeur du champ ymin<br>
	 * <p>
	 */
	public double getYmin() {
		return m_dYmin;
	}

	/**
	 * Mutateur pour le champ xmax<br>
	 */
	public void setXmax(final double p_dXmax) {
		if (!areEqual(p_dXmax, m_dXmax)) {
			setModified();
			m_dXmax = p_dXmax;
		}
	}

	/**
	 * Accesseur de la valeur du champ xmax<br>
	 * <p>
	 */
	public double getXmax() {
		return m_dXmax;
	}

	/**
	 * Mutateur pour le champ ymax<br>
	 */
	public void setYmax(final double p_dYmax) {
		if (!areEqual(p_dYmax, m_dYmax)) {
			setModified();
			m_dYmax = p_dYmax;
		}
	}

	/**
	 * Accesseur de la valeur du champ ymax<br>
	 * <p>
	 */
	public double getYmax() {
		return m_dYmax;
	}

	/**
	 * Mutateur pour le champ debutcotegauche<br>
	 */
	public void setDebutcotegauche(final String p_strDebutcotegauche) {
		if (!areEqual(p_strDebutcotegauche, m_strDebutcotegauche)) {
			setModified();
			m_strDebutcotegauche = p_strDebutcotegauche;
		}
	}

	/**
	 * Accesseur de la valeur du champ debutcotegauche<br>
	 * <p>
	 */
	public String getDebutcotegauche() {
		return m_strDebutcotegauche;
	}

	/**
	 * Mutateur pour le champ debutcotedroit<br>
	 */
	public void setDebutcotedroit(final String p_strDebutcotedroit) {
		if (!areEqual(p_strDebutcotedroit, m_strDebutcotedroit)) {
			setModified();
			m_strDebutcotedroit = p_strDebutcotedroit;
		}
	}

	/**
	 * Accesseur de la valeur du champ debutcotedroit<br>
	 * <p>
	 */
	public String getDebutcotedroit() {
		return m_strDebutcotedroit;
	}

	/**
	 * Mutateur pour le champ fincotegauche<br>
	 */
	public void setFincotegauche(final String p_strFincotegauche) {
		if (!areEqual(p_strFincotegauche, m_strFincotegauche)) {
			setModified();
			m_strFincotegauche = p_strFincotegauche;
		}
	}

	/**
	 * Accesseur de la valeur du champ fincotegauche<br>
	 * <p>
	 */
	public String getFincotegauche() {
		return m_strFincotegauche;
	}

	/**
	 * Mutateur pour le champ fincotedroit<br>
	 */
	public void setFincotedroit(final String p_strFincotedroit) {
		if (!areEqual(p_strFincotedroit, m_strFincotedroit)) {
			setModified();
			m_strFincotedroit = p_strFincotedroit;
		}
	}

	/**
	 * Accesseur de la valeur du champ fincotedroit<br>
	 * <p>
	 */
	public String getFincotedroit() {
		return m_strFincotedroit;
	}

	/**
	 * Teste l'égalité avec une autre instance d'un ISegmentBean
	 * 
	 * @param o
	 *            instance d'un objet à comparer
	 * @return true si tous les champs de ce bean et du bean passé en paramètre
	 *         sont égaux
	 */
	public boolean equals(final Object o) {
		// Any ISegmentBean implementation can compare equal to this one. Its values are read
		// through its getters, never through its fields.
		if (o instanceof ISegmentBean) {
			final ISegmentBean bean = (ISegmentBean) o;

			// Each String field is compared null-safely: two nulls are equal, and null against a
			// non-null value is unequal. Any single mismatch returns false at once.
			if (getIdSegment() != null) {
				if (!getIdSegment().equals(bean.getIdSegment())) {
					return false;
				}
			} else if (bean.getIdSegment() != null) {
				return false;
			}

			if (getIdSecteurDroite() != null) {
				if (!getIdSecteurDroite().equals(bean.getIdSecteurDroite())) {
					return false;
				}
			} else if (bean.getIdSecteurDroite() != null) {
				return false;
			}

			if (getIdSecteurGauche() != null) {
				if (!getIdSecteurGauche().equals(bean.getIdSecteurGauche())) {
					return false;
				}
			} else if (bean.getIdSecteurGauche() != null) {
				return false;
			}

			if (getIdRue() != null) {
				if (!getIdRue().equals(bean.getIdRue())) {
					return false;
				}
			} else if (bean.getIdRue() != null) {
				return false;
			}

			// Coordinates are compared with the primitive != operator. A NaN therefore never
			// equals itself, and 0.0 equals -0.0.
			if (m_dXmin != bean.getXmin()) {
				return false;
			}

			if (m_dYmin != bean.getYmin()) {
				return false;
			}

			if (m_dXmax != bean.getXmax()) {
				return false;
			}

			if (m_dYmax != bean.getYmax()) {
				return false;
			}

			if (getDebutcotegauche() != null) {
				if (!getDebutcotegauche().equals(bean.getDebutcotegauche())) {
					return false;
				}
			} else if (bean.getDebutcotegauche() != null) {
				return false;
			}

			if (getDebutcotedroit() != null) {
				if (!getDebutcotedroit().equals(bean.getDebutcotedroit())) {
					return false;
				}
			} else if (bean.getDebutcotedroit() != null) {
				return false;
			}

			if (getFincotegauche() != null) {
				if (!getFincotegauche().equals(bean.getFincotegauche())) {
					return false;
				}
			} else if (bean.getFincotegauche() != null) {
				return false;
			}

			if (getFincotedroit() != null) {
				if (!getFincotedroit().equals(bean.getFincotedroit())) {
					return false;
				}
			} else if (bean.getFincotedroit() != null) {
				return false;
			}

			return true;
		} else {
			// Objects that are not an ISegmentBean are handed to the superclass equality check.
			return super.equals(o);
		}
	}

	/**
	 * Retourne une copie de l'instance actuelle
	 * 
	 * @return une instance de SegmentBean qui possède les mêmes valeurs de
	 *         champs que l'instance actuelle
	 */
	public ISegmentBean copy() {
		// Only the raw fields are copied and m_oid is not, so the copy starts with a null OID. Its
		// id segment is read from m_strIdSegment, which takes this bean's getIdSegment.
		final SegmentBean copy = new SegmentBean();
		copy.m_strIdSegment = getIdSegment();
		copy.m_strIdSecteurDroite = m_strIdSecteurDroite;
		copy.m_strIdSecteurGauche = m_strIdSecteurGauche;
		copy.m_strIdRue = m_strIdRue;
		copy.m_dXmin = m_dXmin;
		copy.m_dYmin = m_dYmin;
		copy.m_dXmax = m_dXmax;
		copy.m_dYmax = m_dYmax;
		copy.m_strDebutcotegauche = m_strDebutcotegauche;
		copy.m_strDebutcotedroit = m_strDebutcotedroit;
		copy.m_strFincotegauche = m_strFincotegauche;
		copy.m_strFincotedroit = m_strFincotedroit;

		return copy;
	}
}// SegmentBean class
