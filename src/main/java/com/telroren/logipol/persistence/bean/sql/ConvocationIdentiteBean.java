/*
 * Holds one identity and postal-address record for a convocation as a mutable bean whose id comes
 * from an attached ConvocationIdentiteOID when one is set, and from a local string otherwise.
 * Setters change a field and call the inherited setModified only when areEqual reports a
 * difference, so the modified state follows real edits. equals and hashCode cover the same
 * seventeen values through the getters, including two boolean flags and the anonymisation date.
 * copy moves the OID-backed id into a plain field of a new bean with no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IConvocationIdentiteBean;
import com.telroren.logipol.model.oid.ConvocationIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class ConvocationIdentiteBean extends AbstractBean implements IConvocationIdentiteBean {
  /**
   * Accepted only as a ConvocationIdentiteOID through setOID; while it is non-null, its id
   * overrides m_strIdIdentite in getIdIdentite.
   */
  private OID m_oid;

  /**
   * Fallback id, read only when m_oid is null; within this class it is written only by copy.
   */
  private String m_strIdIdentite;
  private String m_strCodePays;
  private String m_strIdCivilite;
  private String m_strIdRue;
  private String m_strNumVoie;
  private String m_strLibelleVoie;
  private String m_strComplementAdresse;
  private String m_strCodePostal;
  private String m_strVille;
  private String m_strNom;
  private String m_strPrenom;
  private String m_strTelephone;
  /**
   * Primitive, so it starts as false, and equals compares it directly instead of null-checking;
   * the same holds for m_bAdresseInconnue below.
   */
  private boolean m_bRueIsLocal;
  private boolean m_bAdresseInconnue;
  private String m_strEmail;
  private String m_strFax;
  /**
   * Shared by reference with any copy, so changing the Date object in place affects both beans
   * without calling setModified.
   */
  private Date m_dtDateAnonymisation;

  /**
   * Package-private, so instances are created from within this package; object fields start null
   * and flags start false.
   */
  ConvocationIdentiteBean() {
    // nop
  }

  public boolean hasOID() {
    return true;
  }

  public OID getOID() {
    return m_oid;
  }

  public void setOID(OID oid) {
    // null fails this instanceof test as well and throws, so the OID cannot be cleared through
    // this method.
    if (!(oid instanceof ConvocationIdentiteOID))
      throw new InvalidOIDImplementationException("Error while setting OID ConvocationIdentite, ConvocationIdentiteOID implementation is expected");
    // The first OID on a fresh bean does not mark it modified because m_oid is still null; only
    // replacing it with an unequal OID does.
    if ((m_oid != null) && !(m_oid.equals(oid)))
      setModified();
    m_oid = oid;
  }

  /**
   * Starts from 23 and threads the running value through HashToolkit.hash for each of the
   * seventeen getters that equals compares, in the same field order. Equal instances of this class
   * therefore give equal codes, and any setter that changes a value can change the code, so a bean
   * should not be changed while it is a hash key.
   */
  public int hashCode() {
    int i = 23;
    i = HashToolkit.hash(i, getIdIdentite());
    i = HashToolkit.hash(i, getCodePays());
    i = HashToolkit.hash(i, getIdCivilite());
    i = HashToolkit.hash(i, getIdRue());
    i = HashToolkit.hash(i, getNumVoie());
    i = HashToolkit.hash(i, getLibelleVoie());
    i = HashToolkit.hash(i, getComplementAdresse());
    i = HashToolkit.hash(i, getCodePostal());
    i = HashToolkit.hash(i, getVille());
    i = HashToolkit.hash(i, getNom());
    i = HashToolkit.hash(i, getPrenom());
    i = HashToolkit.hash(i, getTelephone());
    i = HashToolkit.hash(i, getRueIsLocal());
    i = HashToolkit.hash(i, getAdresseInconnue());
    i = HashToolkit.hash(i, getEmail());
    i = HashToolkit.hash(i, getFax());
    i = HashToolkit.hash(i, getDateAnonymisation());
    return i;
  }

  /**
   * Example: once an OID whose id is "I7" is set, this returns "I7" even if m_strIdIdentite holds
   * something else; with no OID it returns that field, possibly null.
   */
  public String getIdIdentite() {
    if (m_oid != null)
      return ((ConvocationIdentiteOID) m_oid).getIdIdentite();
    return m_strIdIdentite;
  }

  /**
   * Pattern shared by every setter in this class: when areEqual sees a difference, setModified
   * runs first and the assignment follows; passing the value already held does nothing.
   */
  public void setCodePays(String codePays) {
    if (!areEqual(codePays, m_strCodePays)) {
      setModified();
      m_strCodePays = codePays;
    }
  }

  public String getCodePays() {
    return m_strCodePays;
  }

  public void setIdCivilite(String idCivilite) {
    if (!areEqual(idCivilite, m_strIdCivilite)) {
      setModified();
      m_strIdCivilite = idCivilite;
    }
  }

  public String getIdCivilite() {
    return m_strIdCivilite;
  }

  public void setIdRue(String idRue) {
    if (!areEqual(idRue, m_strIdRue)) {
      setModified();
      m_strIdRue = idRue;
    }
  }

  public String getIdRue() {
    return m_strIdRue;
  }

  public void setNumVoie(String numVoie) {
    if (!areEqual(numVoie, m_strNumVoie)) {
      setModified();
      m_strNumVoie = numVoie;
    }
  }

  public String getNumVoie() {
    return m_strNumVoie;
  }

  public void setLibelleVoie(String libelleVoie) {
    if (!areEqual(libelleVoie, m_strLibelleVoie)) {
      setModified();
      m_strLibelleVoie = libelleVoie;
    }
  }

  public String getLibelleVoie() {
    return m_strLibelleVoie;
  }

  public void setComplementAdresse(String complementAdresse) {
    if (!areEqual(complementAdresse, m_strComplementAdresse)) {
      setModified();
      m_strComplementAdresse = complementAdresse;
    }
  }

  public String getComplementAdresse() {
    return m_strComplementAdresse;
  }

  public void setCodePostal(String codePostal) {
    if (!areEqual(codePostal, m_strCodePostal)) {
      setModified();
      m_strCodePostal = codePostal;
    }
  }

  public String getCodePostal() {
    return m_strCodePostal;
  }

  public void setVille(String ville) {
    if (!areEqual(ville, m_strVille)) {
      setModified();
      m_strVille = ville;
    }
  }

  public String getVille() {
    return m_strVille;
  }

  public void setNom(String nom) {
    if (!areEqual(nom, m_strNom)) {
      setModified();
      m_strNom = nom;
    }
  }

  public String getNom() {
    return m_strNom;
  }

  public void setPrenom(String prenom) {
    if (!areEqual(prenom, m_strPrenom)) {
      setModified();
      m_strPrenom = prenom;
    }
  }

  public String getPrenom() {
    return m_strPrenom;
  }

  public void setTelephone(String telephone) {
    if (!areEqual(telephone, m_strTelephone)) {
      setModified();
      m_strTelephone = telephone;
    }
  }

  public String getTelephone() {
    return m_strTelephone;
  }

  /**
   * Uses the boolean form of areEqual, so setting true on a bean that already holds true leaves
   * its modified state alone.
   */
  public void setRueIsLocal(boolean rueIsLocal) {
    if (!areEqual(rueIsLocal, m_bRueIsLocal)) {
      setModified();
      m_bRueIsLocal = rueIsLocal;
    }
  }

  public boolean getRueIsLocal() {
    return m_bRueIsLocal;
  }

  /**
   * Same rule as setRueIsLocal: a call only counts as a change when the flag actually flips.
   */
  public void setAdresseInconnue(boolean adresseInconnue) {
    if (!areEqual(adresseInconnue, m_bAdresseInconnue)) {
      setModified();
      m_bAdresseInconnue = adresseInconnue;
    }
  }

  public boolean getAdresseInconnue() {
    return m_bAdresseInconnue;
  }

  public void setEmail(String email) {
    if (!areEqual(email, m_strEmail)) {
      setModified();
      m_strEmail = email;
    }
  }

  public String getEmail() {
    return m_strEmail;
  }

  public void setFax(String fax) {
    if (!areEqual(fax, m_strFax)) {
      setModified();
      m_strFax = fax;
    }
  }

  public String getFax() {
    return m_strFax;
  }

  /**
   * A change is detected only when a different Date is passed; mutating the Date already held
   * bypasses this check.
   */
  public void setDateAnonymisation(Date dateAnonymisation) {
    if (!areEqual(dateAnonymisation, m_dtDateAnonymisation)) {
      setModified();
      m_dtDateAnonymisation = dateAnonymisation;
    }
  }

  public Date getDateAnonymisation() {
    return m_dtDateAnonymisation;
  }

  /**
   * Accepts any IConvocationIdentiteBean and compares it through its getters; any other object,
   * including null, goes to the inherited equals.
   */
  public boolean equals(Object obj) {
    if (obj instanceof IConvocationIdentiteBean) {
      IConvocationIdentiteBean bean = (IConvocationIdentiteBean) obj;
      // Null-aware check repeated for each object field: both null passes, exactly one null fails,
      // otherwise String or Date equals decides. Example: a null code postal on this bean against
      // "75001" on the other returns false.
      if (getIdIdentite() != null) {
        if (!getIdIdentite().equals(bean.getIdIdentite()))
          return false;
      } else {
        if (bean.getIdIdentite() != null)
          return false;
      }
      if (getCodePays() != null) {
        if (!getCodePays().equals(bean.getCodePays()))
          return false;
      } else {
        if (bean.getCodePays() != null)
          return false;
      }
      if (getIdCivilite() != null) {
        if (!getIdCivilite().equals(bean.getIdCivilite()))
          return false;
      } else {
        if (bean.getIdCivilite() != null)
          return false;
      }
      if (getIdRue() != null) {
        if (!getIdRue().equals(bean.getIdRue()))
          return false;
      } else {
        if (bean.getIdRue() != null)
          return false;
      }
      if (getNumVoie() != null) {
        if (!getNumVoie().equals(bean.getNumVoie()))
          return false;
      } else {
        if (bean.getNumVoie() != null)
          return false;
      }
      if (getLibelleVoie() != null) {
        if (!getLibelleVoie().equals(bean.getLibelleVoie()))
          return false;
      } else {
        if (bean.getLibelleVoie() != null)
          return false;
      }
      if (getComplementAdresse() != null) {
        if (!getComplementAdresse().equals(bean.getComplementAdresse()))
          return false;
      } else {
        if (bean.getComplementAdresse() != null)
          return false;
      }
      if (getCodePostal() != null) {
        if (!getCodePostal().equals(bean.getCodePostal()))
          return false;
      } else {
        if (bean.getCodePostal() != null)
          return false;
      }
      if (getVille() != null) {
        if (!getVille().equals(bean.getVille()))
          return false;
      } else {
        if (bean.getVille() != null)
          return false;
      }
      if (getNom() != null) {
        if (!getNom().equals(bean.getNom()))
          return false;
      } else {
        if (bean.getNom() != null)
          return false;
      }
      if (getPrenom() != null) {
        if (!getPrenom().equals(bean.getPrenom()))
          return false;
      } else {
        if (bean.getPrenom() != null)
          return false;
      }
      if (getTelephone() != null) {
        if (!getTelephone().equals(bean.getTelephone()))
          return false;
      } else {
        if (bean.getTelephone() != null)
          return false;
      }
      // Compares its own field with the other bean's getter; for two instances of this class these
      // are the same values.
      if (m_bRueIsLocal != bean.getRueIsLocal())
        return false;
      if (m_bAdresseInconnue != bean.getAdresseInconnue())
        return false;
      if (getEmail() != null) {
        if (!getEmail().equals(bean.getEmail()))
          return false;
      } else {
        if (bean.getEmail() != null)
          return false;
      }
      if (getFax() != null) {
        if (!getFax().equals(bean.getFax()))
          return false;
      } else {
        if (bean.getFax() != null)
          return false;
      }
      if (getDateAnonymisation() != null) {
        if (!getDateAnonymisation().equals(bean.getDateAnonymisation()))
          return false;
      } else {
        if (bean.getDateAnonymisation() != null)
          return false;
      }
      // Reached only after every one of the seventeen checks has passed.
      return true;
    } else
      return super.equals(obj);
  }

  /**
   * The copy carries no OID. Its m_strIdIdentite takes the source's getIdIdentite, so both report
   * the same id even when the source has an OID. The Date is shared, not cloned.
   */
  public IConvocationIdentiteBean copy() {
    // The new bean is filled by direct field writes, so none of these assignments calls
    // setModified on it.
    ConvocationIdentiteBean copy = new ConvocationIdentiteBean();
    copy.m_strIdIdentite = getIdIdentite();
    copy.m_strCodePays = m_strCodePays;
    copy.m_strIdCivilite = m_strIdCivilite;
    copy.m_strIdRue = m_strIdRue;
    copy.m_strNumVoie = m_strNumVoie;
    copy.m_strLibelleVoie = m_strLibelleVoie;
    copy.m_strComplementAdresse = m_strComplementAdresse;
    copy.m_strCodePostal = m_strCodePostal;
    copy.m_strVille = m_strVille;
    copy.m_strNom = m_strNom;
    copy.m_strPrenom = m_strPrenom;
    copy.m_strTelephone = m_strTelephone;
    // Both flags are copied by value, so later changes on either bean do not affect the other.
    copy.m_bRueIsLocal = m_bRueIsLocal;
    copy.m_bAdresseInconnue = m_bAdresseInconnue;
    copy.m_strEmail = m_strEmail;
    copy.m_strFax = m_strFax;
    copy.m_dtDateAnonymisation = m_dtDateAnonymisation;
    return copy;
  }
}
