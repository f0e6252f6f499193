/*
 * Holds an OrigineDoleance record (an identifier, a label and an active flag) keyed by an
 * OrigineDoleanceOID. The two setters flag the bean through AbstractBean's setModified only when
 * areEqual reports a change, and setOID flags it only when a non-null OID is swapped for an
 * unequal one. The identifier comes from the OID if set, otherwise from a local field that copy
 * fills, so a copy without an OID still reports the same id.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IOrigineDoleanceBean;
import com.telroren.logipol.model.oid.OrigineDoleanceOID;
import com.telroren.util.HashToolkit;

public class OrigineDoleanceBean extends AbstractBean implements IOrigineDoleanceBean {

	private OID m_oid;

	/**
	 * Consulted only while m_oid is null, and assigned only by copy.
	 */
	private String m_strIdOrigineDoleance;

    private String m_strLibelle;

    private boolean m_bActif;

	OrigineDoleanceBean() {
	}

	public boolean hasOID() {

		return true;
	}

	public OID getOID() {

		return this.m_oid;
	}

	/**
	 * Rejects null and other OID types with InvalidOIDImplementationException; a first OID on a
	 * fresh bean leaves the modified flag untouched.
	 */
	public void setOID(OID a_oid) {

		if (a_oid instanceof OrigineDoleanceOID) {
			// On verifie si l'Objet a change et que son OID n'etait pas null
			if (this.m_oid != null && !this.m_oid.equals(a_oid)) {
				this.setModified();
			}

			this.m_oid = a_oid;

		} else {
			throw new InvalidOIDImplementationException("Error while setting OID OrigineDoleance, OrigineDoleanceOID implementation is expected");
		}
	}

	 /**
	  * Starts at 23 and folds in the id, label and flag, matching the fields equals compares.
	  */
	 public int hashCode() {

		int result = 23;
		result = HashToolkit.hash(result, this.getIdOrigineDoleance());
		result = HashToolkit.hash(result, this.getLibelle());
		result = HashToolkit.hash(result, this.getActif());

		return result;
	}

    public String getIdOrigineDoleance() {
	if (m_oid != null) {
	    return ((OrigineDoleanceOID)m_oid).getIdOrigineDoleance();
	} else {
    return m_strIdOrigineDoleance;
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
     * Any IOrigineDoleanceBean is equal when id and label match, null only matching null, and the
     * flags agree; anything else goes to AbstractBean's equals.
     */
    public boolean equals(Object o) {
    if (o instanceof IOrigineDoleanceBean) {
      IOrigineDoleanceBean b = (IOrigineDoleanceBean) o;
      if (this.getIdOrigineDoleance() != null) {
        if (!this.getIdOrigineDoleance().equals(b.getIdOrigineDoleance())) {
          return false;
        }
      } else {
        if (b.getIdOrigineDoleance() != null) return false;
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
	public IOrigineDoleanceBean copy() {
		// The id is read through getIdOrigineDoleance and stored in the plain field, so the copy
		// has no OID and its setters are never called.
		OrigineDoleanceBean b = new OrigineDoleanceBean();
    b.m_strIdOrigineDoleance = this.getIdOrigineDoleance();
    b.m_strLibelle = this.m_strLibelle;
    b.m_bActif = this.m_bActif;

		return b;

	}
}
