/*
 * Holds one colour record, made of an id, a label, an active flag and a colour string, as a
 * mutable bean whose id comes from an attached CouleurOID when one is set. Setters call the
 * inherited setModified only when areEqual sees a real change. equals, hashCode and copy all read
 * the id through getIdCouleur.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICouleurBean;
import com.telroren.logipol.model.oid.CouleurOID;
import com.telroren.util.HashToolkit;

public class CouleurBean extends AbstractBean implements ICouleurBean {
  /**
   * Settable only as a CouleurOID; while it is non-null, its id overrides m_strIdCouleur.
   */
  private OID m_oid;

  /**
   * Read only when m_oid is null; within this class it is written only by copy.
   */
  private String m_strIdCouleur;
  private String m_strLibelle;
  private boolean m_bActif;
  private String m_strRvba;

  CouleurBean() {
    // nop
  }

  public boolean hasOID() {
    return true;
  }

  public OID getOID() {
    return m_oid;
  }

  /**
   * Throws for null or any other OID type; the first OID on a fresh bean does not mark it
   * modified, while a later unequal one does.
   */
  public void setOID(OID oid) {
    if (!(oid instanceof CouleurOID))
      throw new InvalidOIDImplementationException("Error while setting OID Couleur, CouleurOID implementation is expected");
    if ((m_oid != null) && !(m_oid.equals(oid)))
      setModified();
    m_oid = oid;
  }

  /**
   * Seed 23 is chained through HashToolkit.hash over the same four values that equals compares.
   */
  public int hashCode() {
    int i = 23;
    i = HashToolkit.hash(i, getIdCouleur());
    i = HashToolkit.hash(i, getLibelle());
    i = HashToolkit.hash(i, getActif());
    i = HashToolkit.hash(i, getRvba());
    return i;
  }

  /**
   * Example: with an OID whose id is "R1" this returns "R1"; without one it returns
   * m_strIdCouleur, possibly null.
   */
  public String getIdCouleur() {
    if (m_oid != null)
      return ((CouleurOID) m_oid).getIdCouleur();
    return m_strIdCouleur;
  }

  public void setLibelle(String libelle) {
    if (!areEqual(libelle, m_strLibelle)) {
      setModified();
      m_strLibelle = libelle;
    }
  }

  public String getLibelle() {
    return m_strLibelle;
  }

  /**
   * Setting the flag to the value it already holds leaves the modified state unchanged.
   */
  public void setActif(boolean actif) {
    if (!areEqual(actif, m_bActif)) {
      setModified();
      m_bActif = actif;
    }
  }

  public boolean getActif() {
    return m_bActif;
  }

  public void setRvba(String rvba) {
    if (!areEqual(rvba, m_strRvba)) {
      setModified();
      m_strRvba = rvba;
    }
  }

  public String getRvba() {
    return m_strRvba;
  }

  /**
   * Any ICouleurBean is compared through its getters, with nulls treated as equal only to null;
   * other objects go to the inherited equals.
   */
  public boolean equals(Object obj) {
    if (obj instanceof ICouleurBean) {
      ICouleurBean bean = (ICouleurBean) obj;
      if (getIdCouleur() != null) {
        if (!getIdCouleur().equals(bean.getIdCouleur()))
          return false;
      } else {
        if (bean.getIdCouleur() != null)
          return false;
      }
      if (getLibelle() != null) {
        if (!getLibelle().equals(bean.getLibelle()))
          return false;
      } else {
        if (bean.getLibelle() != null)
          return false;
      }
      // Primitive flag, compared directly rather than null-checked.
      if (m_bActif != bean.getActif())
        return false;
      if (getRvba() != null) {
        if (!getRvba().equals(bean.getRvba()))
          return false;
      } else {
        if (bean.getRvba() != null)
          return false;
      }
      return true;
    } else
      return super.equals(obj);
  }

  /**
   * The copy has no OID, so its id is the raw m_strIdCouleur, which takes the source's
   * getIdCouleur, even when the source has an OID.
   */
  public ICouleurBean copy() {
    // Direct field writes, so building the copy never calls setModified.
    CouleurBean copy = new CouleurBean();
    copy.m_strIdCouleur = getIdCouleur();
    copy.m_strLibelle = m_strLibelle;
    copy.m_bActif = m_bActif;
    copy.m_strRvba = m_strRvba;
    return copy;
  }
}
