/*
 * Holds an OrigineDesPv record (an identifier, a label and an active flag) keyed by an
 * OrigineDesPvOID. setLibelle and setActif call AbstractBean's setModified only when areEqual
 * finds a difference, and setOID does so only when an existing OID is replaced by an unequal one.
 * The identifier is read from the OID when present and from a local field otherwise; copy fills
 * that field, so the OID-less copy keeps the same id.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IOrigineDesPvBean;
import com.telroren.logipol.model.oid.OrigineDesPvOID;
import com.telroren.util.HashToolkit;

public class OrigineDesPvBean extends AbstractBean implements IOrigineDesPvBean {

	private OID m_oid;

	/**
	 * Read only while m_oid is null; only copy writes it.
	 */
	private String m_strIdOriginePv;

    private String m_strLibelle;

    private boolean m_bActif;

	OrigineDesPvBean() {
	}

	public boolean hasOID() {

		return true;
	}

	public OID getOID() {

		return this.m_oid;
	}

	/**
	 * Null or any other OID type throws; the first OID set on a bean does not mark it modified.
	 */
	public void setOID(OID a_oid) {

		if (a_oid instanceof OrigineDesPvOID) {
			// On verifie si l'Objet a change et que son OID n'etait pas null
			if (this.m_oid != null && !this.m_oid.equals(a_oid)) {
				this.setModified();
			}

			this.m_oid = a_oid;

		} else {
			throw new InvalidOIDImplementationException("Error while setting OID OrigineDesPv, OrigineDesPvOID implementation is expected");
		}
	}

	 /**
	  * Seeded with 23 and folds in the id, label and flag in the same order equals checks them.
	  */
	 public int hashCode() {

		int result = 23;
		result = HashToolkit.hash(result, this.getIdOriginePv());
		result = HashToolkit.hash(result, this.getLibelle());
		result = HashToolkit.hash(result, this.getActif());

		return result;
	}

    public String getIdOriginePv() {
	if (m_oid != null) {
	    return ((OrigineDesPvOID)m_oid).getIdOriginePv();
	} else {
    return m_strIdOriginePv;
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
     * Any IOrigineDesPvBean matches when ids and labels are equal or both null and the flags
     * agree; other objects fall back to AbstractBean's equals.
     */
    public boolean equals(Object o) {
    if (o instanceof IOrigineDesPvBean) {
      IOrigineDesPvBean b = (IOrigineDesPvBean) o;
      if (this.getIdOriginePv() != null) {
        if (!this.getIdOriginePv().equals(b.getIdOriginePv())) {
          return false;
        }
      } else {
        if (b.getIdOriginePv() != null) return false;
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
	public IOrigineDesPvBean copy() {
		// The copy keeps the id in m_strIdOriginePv instead of an OID, so its getOID returns null;
		// it is filled field by field, bypassing the setters.
		OrigineDesPvBean b = new OrigineDesPvBean();
    b.m_strIdOriginePv = this.getIdOriginePv();
    b.m_strLibelle = this.m_strLibelle;
    b.m_bActif = this.m_bActif;

		return b;

	}
}
