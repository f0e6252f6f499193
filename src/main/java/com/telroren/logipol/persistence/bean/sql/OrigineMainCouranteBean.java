/*
 * Holds an OrigineMainCourante record (an identifier, a label and an active flag) keyed by an
 * OrigineMainCouranteOID. setLibelle and setActif call AbstractBean's setModified only when
 * areEqual sees a change, and setOID calls it only when an existing OID is replaced by an unequal
 * one. The identifier is taken from the OID when one is set and from a local field otherwise,
 * which is how a copy without an OID keeps the same id.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IOrigineMainCouranteBean;
import com.telroren.logipol.model.oid.OrigineMainCouranteOID;
import com.telroren.util.HashToolkit;

public class OrigineMainCouranteBean extends AbstractBean implements IOrigineMainCouranteBean {

	private OID m_oid;

	/**
	 * Used by getIdOrigineMc only while m_oid is null; only copy assigns it.
	 */
	private String m_strIdOrigineMc;

    private String m_strLibelle;

    private boolean m_bActif;

	OrigineMainCouranteBean() {
	}

	public boolean hasOID() {

		return true;
	}

	public OID getOID() {

		return this.m_oid;
	}

	/**
	 * A null or other OID type throws; the first OID assigned to a bean is not counted as a
	 * modification.
	 */
	public void setOID(OID a_oid) {

		if (a_oid instanceof OrigineMainCouranteOID) {
			// On verifie si l'Objet a change et que son OID n'etait pas null
			if (this.m_oid != null && !this.m_oid.equals(a_oid)) {
				this.setModified();
			}

			this.m_oid = a_oid;

		} else {
			throw new InvalidOIDImplementationException("Error while setting OID OrigineMainCourante, OrigineMainCouranteOID implementation is expected");
		}
	}

	 /**
	  * Seeded with 23 and folds in the id, label and flag, the same fields equals compares.
	  */
	 public int hashCode() {

		int result = 23;
		result = HashToolkit.hash(result, this.getIdOrigineMc());
		result = HashToolkit.hash(result, this.getLibelle());
		result = HashToolkit.hash(result, this.getActif());

		return result;
	}

    public String getIdOrigineMc() {
	if (m_oid != null) {
	    return ((OrigineMainCouranteOID)m_oid).getIdOrigineMc();
	} else {
    return m_strIdOrigineMc;
	}
    }

    public void setLibelle(String a_strLibelle) {
	if (!areEqual(a_strLibelle, m_strLibelle)) {
	    setModified();
	    m_strLibelle = a_strLibelle;
	}
    }

    public String getLibelle() {
    return m_strLibelle;
    }

    public void setActif(boolean a_bActif) {
	if (!areEqual(a_bActif, m_bActif)) {
	    setModified();
	    m_bActif = a_bActif;
	}
    }

    public boolean getActif() {
    return m_bActif;
    }

    /**
     * Any IOrigineMainCouranteBean counts as equal when ids and labels are equal or both null and
     * the flags agree; non-matching types defer to AbstractBean's equals.
     */
    public boolean equals(Object o) {
    if (o instanceof IOrigineMainCouranteBean) {
      IOrigineMainCouranteBean b = (IOrigineMainCouranteBean) o;
      if (this.getIdOrigineMc() != null) {
        if (!this.getIdOrigineMc().equals(b.getIdOrigineMc())) {
          return false;
        }
      } else {
        if (b.getIdOrigineMc() != null) return false;
      }

      if (this.getLibelle() != null) {
        if (!this.getLibelle().equals(b.getLibelle())) {
          return false;
        }
      } else {
        if (b.getLibelle() != null) return false;
      }

      if (this.getActif() != b.getActif()) {
        return false;
      }

      return true;
    } else {
      return super.equals(o);
    }
  }

	/* Faire une copie de cet objet */
	public IOrigineMainCouranteBean copy() {
		// The copy holds the id in m_strIdOrigineMc rather than an OID, so getOID on it returns
		// null; fields are set directly, not through the setters.
		OrigineMainCouranteBean b = new OrigineMainCouranteBean();
    b.m_strIdOrigineMc = this.getIdOrigineMc();
    b.m_strLibelle = this.m_strLibelle;
    b.m_bActif = this.m_bActif;

		return b;

	}
}
