/*
 * Holds an OrigineProcedureFourriere record (an identifier, a label and an active flag) keyed by
 * an OrigineProcedureFourriereOID. Both setters call AbstractBean's setModified only when areEqual
 * finds the value changed, and setOID does so only when a non-null OID is replaced by an unequal
 * one. The identifier is read from the OID when present and otherwise from a local field that copy
 * fills, so the OID-less copy reports the same id and still equals its source.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IOrigineProcedureFourriereBean;
import com.telroren.logipol.model.oid.OrigineProcedureFourriereOID;
import com.telroren.util.HashToolkit;

public class OrigineProcedureFourriereBean extends AbstractBean implements IOrigineProcedureFourriereBean {

	private OID m_oid;

	/**
	 * Read only while m_oid is null; only copy writes it.
	 */
	private String m_strIdOrigineFourriere;

    private String m_strLibelle;

    private boolean m_bActif;

	OrigineProcedureFourriereBean() {
	}

	public boolean hasOID() {

		return true;
	}

	public OID getOID() {

		return this.m_oid;
	}

	/**
	 * Null or any other OID type throws InvalidOIDImplementationException; giving a fresh bean its
	 * first OID does not mark it modified.
	 */
	public void setOID(OID a_oid) {

		if (a_oid instanceof OrigineProcedureFourriereOID) {
			// On verifie si l'Objet a change et que son OID n'etait pas null
			if (this.m_oid != null && !this.m_oid.equals(a_oid)) {
				this.setModified();
			}

			this.m_oid = a_oid;

		} else {
			throw new InvalidOIDImplementationException("Error while setting OID OrigineProcedureFourriere, OrigineProcedureFourriereOID implementation is expected");
		}
	}

	 /**
	  * Seeded with 23 and folds in the id, label and flag in the order equals checks them, keeping
	  * equal beans on equal hashes.
	  */
	 public int hashCode() {

		int result = 23;
		result = HashToolkit.hash(result, this.getIdOrigineFourriere());
		result = HashToolkit.hash(result, this.getLibelle());
		result = HashToolkit.hash(result, this.getActif());

		return result;
	}

    public String getIdOrigineFourriere() {
	if (m_oid != null) {
	    return ((OrigineProcedureFourriereOID)m_oid).getIdOrigineFourriere();
	} else {
    return m_strIdOrigineFourriere;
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
     * Any IOrigineProcedureFourriereBean is equal when ids and labels match, null only matching
     * null, and the flags agree; other objects fall back to AbstractBean's equals.
     */
    public boolean equals(Object o) {
    if (o instanceof IOrigineProcedureFourriereBean) {
      IOrigineProcedureFourriereBean b = (IOrigineProcedureFourriereBean) o;
      if (this.getIdOrigineFourriere() != null) {
        if (!this.getIdOrigineFourriere().equals(b.getIdOrigineFourriere())) {
          return false;
        }
      } else {
        if (b.getIdOrigineFourriere() != null) return false;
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
	public IOrigineProcedureFourriereBean copy() {
		// The id is read through getIdOrigineFourriere, so an OID-backed source yields a copy with
		// that id in m_strIdOrigineFourriere and no OID; the setters are bypassed.
		OrigineProcedureFourriereBean b = new OrigineProcedureFourriereBean();
    b.m_strIdOrigineFourriere = this.getIdOrigineFourriere();
    b.m_strLibelle = this.m_strLibelle;
    b.m_bActif = this.m_bActif;

		return b;

	}
}
