/*
 * Holds one convocation-notice record as a mutable bean whose id comes from an attached
 * ConvocationAvisOID when one is set, and from a local string otherwise. Each setter compares the
 * new value with the stored one and calls the inherited setModified only when they differ, so the
 * bean's modified state follows real edits. equals and hashCode read through the getters, so both
 * use the same id that callers see. copy then turns that id into a plain field on a fresh bean
 * that has no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IConvocationAvisBean;
import com.telroren.logipol.model.oid.ConvocationAvisOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class ConvocationAvisBean extends AbstractBean implements IConvocationAvisBean {
  /**
   * Set only through setOID, which accepts only a ConvocationAvisOID; while it is non-null, its id
   * overrides m_strIdConvocation in getIdConvocation.
   */
  private OID m_oid;

  /**
   * Fallback id, read only when m_oid is null; within this class it is written only by copy.
   */
  private String m_strIdConvocation;
  private String m_strIdAgent;
  private String m_strIdIdentite;
  private String m_strHoroAgentCreation;
  private String m_strHoroAgentModification;
  private Date m_dtHoroDateCreation;
  private Date m_dtHoroDateModification;
  /**
   * Primitive, so it starts at 0 rather than null, and equals compares it directly with no null
   * check.
   */
  private long m_lTypeConvocation;
  private String m_strIdentifiant;
  private String m_strDonnees;
  private Date m_dtDateConvocation;
  private Date m_dtDateControle;

  /**
   * Package-private, so beans of this class are created from within this package; every field
   * starts as null or 0.
   */
  ConvocationAvisBean() {
    // nop
  }

  public boolean hasOID() {
    return true;
  }

  public OID getOID() {
    return m_oid;
  }

  /**
   * A null argument also fails the instanceof test and throws, so an OID can be replaced here but
   * never cleared.
   */
  public void setOID(OID oid) {
    if (!(oid instanceof ConvocationAvisOID))
      throw new InvalidOIDImplementationException("Error while setting OID ConvocationAvis, ConvocationAvisOID implementation is expected");
    // On a fresh bean m_oid is null, so the first OID does not mark it modified; replacing it with
    // an unequal OID does, and setting an equal one again does not.
    if ((m_oid != null) && !(m_oid.equals(oid)))
      setModified();
    m_oid = oid;
  }

  /**
   * Starts from the seed 23 and threads the running value through HashToolkit.hash for the same
   * twelve getters that equals compares, so two equal instances of this class feed it identical
   * inputs. Because every setter can change the result, a bean stored as a hash key should not be
   * changed while it is stored.
   */
  public int hashCode() {
    int i = 23;
    i = HashToolkit.hash(i, getIdConvocation());
    i = HashToolkit.hash(i, getIdAgent());
    i = HashToolkit.hash(i, getIdIdentite());
    i = HashToolkit.hash(i, getHoroAgentCreation());
    i = HashToolkit.hash(i, getHoroAgentModification());
    i = HashToolkit.hash(i, getHoroDateCreation());
    i = HashToolkit.hash(i, getHoroDateModification());
    i = HashToolkit.hash(i, getTypeConvocation());
    i = HashToolkit.hash(i, getIdentifiant());
    i = HashToolkit.hash(i, getDonnees());
    i = HashToolkit.hash(i, getDateConvocation());
    i = HashToolkit.hash(i, getDateControle());
    return i;
  }

  /**
   * Example: with an OID whose id is "C1" this returns "C1" whatever m_strIdConvocation holds;
   * with no OID it returns that field, which may be null.
   */
  public String getIdConvocation() {
    if (m_oid != null)
      return ((ConvocationAvisOID) m_oid).getIdConvocation();
    return m_strIdConvocation;
  }

  /**
   * Same pattern for every setter below: areEqual is checked first, setModified runs before the
   * assignment, and setting the value already held leaves both the field and the modified state
   * unchanged.
   */
  public void setIdAgent(String idAgent) {
    if (!areEqual(idAgent, m_strIdAgent)) {
      setModified();
      m_strIdAgent = idAgent;
    }
  }

  public String getIdAgent() {
    return m_strIdAgent;
  }

  public void setIdIdentite(String idIdentite) {
    if (!areEqual(idIdentite, m_strIdIdentite)) {
      setModified();
      m_strIdIdentite = idIdentite;
    }
  }

  public String getIdIdentite() {
    return m_strIdIdentite;
  }

  public void setHoroAgentCreation(String horoAgentCreation) {
    if (!areEqual(horoAgentCreation, m_strHoroAgentCreation)) {
      setModified();
      m_strHoroAgentCreation = horoAgentCreation;
    }
  }

  public String getHoroAgentCreation() {
    return m_strHoroAgentCreation;
  }

  public void setHoroAgentModification(String horoAgentModification) {
    if (!areEqual(horoAgentModification, m_strHoroAgentModification)) {
      setModified();
      m_strHoroAgentModification = horoAgentModification;
    }
  }

  public String getHoroAgentModification() {
    return m_strHoroAgentModification;
  }

  public void setHoroDateCreation(Date horoDateCreation) {
    if (!areEqual(horoDateCreation, m_dtHoroDateCreation)) {
      setModified();
      m_dtHoroDateCreation = horoDateCreation;
    }
  }

  public Date getHoroDateCreation() {
    return m_dtHoroDateCreation;
  }

  public void setHoroDateModification(Date horoDateModification) {
    if (!areEqual(horoDateModification, m_dtHoroDateModification)) {
      setModified();
      m_dtHoroDateModification = horoDateModification;
    }
  }

  public Date getHoroDateModification() {
    return m_dtHoroDateModification;
  }

  public void setTypeConvocation(long typeConvocation) {
    // The long is passed to the inherited areEqual, so a change from 0 to 0 counts as no change,
    // like the object fields.
    if (!areEqual(typeConvocation, m_lTypeConvocation)) {
      setModified();
      m_lTypeConvocation = typeConvocation;
    }
  }

  public long getTypeConvocation() {
    return m_lTypeConvocation;
  }

  public void setIdentifiant(String identifiant) {
    if (!areEqual(identifiant, m_strIdentifiant)) {
      setModified();
      m_strIdentifiant = identifiant;
    }
  }

  public String getIdentifiant() {
    return m_strIdentifiant;
  }

  public void setDonnees(String donnees) {
    if (!areEqual(donnees, m_strDonnees)) {
      setModified();
      m_strDonnees = donnees;
    }
  }

  public String getDonnees() {
    return m_strDonnees;
  }

  public void setDateConvocation(Date dateConvocation) {
    if (!areEqual(dateConvocation, m_dtDateConvocation)) {
      setModified();
      m_dtDateConvocation = dateConvocation;
    }
  }

  public Date getDateConvocation() {
    return m_dtDateConvocation;
  }

  public void setDateControle(Date dateControle) {
    if (!areEqual(dateControle, m_dtDateControle)) {
      setModified();
      m_dtDateControle = dateControle;
    }
  }

  public Date getDateControle() {
    return m_dtDateControle;
  }

  /**
   * Any IConvocationAvisBean, whatever its class, is compared field by field through its getters;
   * any other object, including null, falls through to the inherited equals.
   */
  public boolean equals(Object obj) {
    if (obj instanceof IConvocationAvisBean) {
      IConvocationAvisBean bean = (IConvocationAvisBean) obj;
      // Null-aware pattern used for every object field: if both are null the check passes; if only
      // one is null, or they differ by equals, the method returns false at once. Example: "A"
      // against null returns false, null against null goes on to the next field.
      if (getIdConvocation() != null) {
        if (!getIdConvocation().equals(bean.getIdConvocation()))
          return false;
      } else {
        if (bean.getIdConvocation() != null)
          return false;
      }
      if (getIdAgent() != null) {
        if (!getIdAgent().equals(bean.getIdAgent()))
          return false;
      } else {
        if (bean.getIdAgent() != null)
          return false;
      }
      if (getIdIdentite() != null) {
        if (!getIdIdentite().equals(bean.getIdIdentite()))
          return false;
      } else {
        if (bean.getIdIdentite() != null)
          return false;
      }
      if (getHoroAgentCreation() != null) {
        if (!getHoroAgentCreation().equals(bean.getHoroAgentCreation()))
          return false;
      } else {
        if (bean.getHoroAgentCreation() != null)
          return false;
      }
      if (getHoroAgentModification() != null) {
        if (!getHoroAgentModification().equals(bean.getHoroAgentModification()))
          return false;
      } else {
        if (bean.getHoroAgentModification() != null)
          return false;
      }
      if (getHoroDateCreation() != null) {
        if (!getHoroDateCreation().equals(bean.getHoroDateCreation()))
          return false;
      } else {
        if (bean.getHoroDateCreation() != null)
          return false;
      }
      if (getHoroDateModification() != null) {
        if (!getHoroDateModification().equals(bean.getHoroDateModification()))
          return false;
      } else {
        if (bean.getHoroDateModification() != null)
          return false;
      }
      // Reads the own field but the other bean's getter, which is the same value when both are of
      // this class.
      if (m_lTypeConvocation != bean.getTypeConvocation())
        return false;
      if (getIdentifiant() != null) {
        if (!getIdentifiant().equals(bean.getIdentifiant()))
          return false;
      } else {
        if (bean.getIdentifiant() != null)
          return false;
      }
      if (getDonnees() != null) {
        if (!getDonnees().equals(bean.getDonnees()))
          return false;
      } else {
        if (bean.getDonnees() != null)
          return false;
      }
      if (getDateConvocation() != null) {
        if (!getDateConvocation().equals(bean.getDateConvocation()))
          return false;
      } else {
        if (bean.getDateConvocation() != null)
          return false;
      }
      if (getDateControle() != null) {
        if (!getDateControle().equals(bean.getDateControle()))
          return false;
      } else {
        if (bean.getDateControle() != null)
          return false;
      }
      // Reached only when all twelve fields match.
      return true;
    } else
      return super.equals(obj);
  }

  /**
   * The copy gets no OID. Its getIdConvocation therefore returns m_strIdConvocation, which takes
   * the source's getIdConvocation, even when that id came from its OID. Date fields are shared by
   * reference, not cloned.
   */
  public IConvocationAvisBean copy() {
    // Fields are assigned directly rather than through setters, so none of these assignments calls
    // setModified on the copy.
    ConvocationAvisBean copy = new ConvocationAvisBean();
    copy.m_strIdConvocation = getIdConvocation();
    copy.m_strIdAgent = m_strIdAgent;
    copy.m_strIdIdentite = m_strIdIdentite;
    copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
    copy.m_strHoroAgentModification = m_strHoroAgentModification;
    copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
    copy.m_dtHoroDateModification = m_dtHoroDateModification;
    copy.m_lTypeConvocation = m_lTypeConvocation;
    copy.m_strIdentifiant = m_strIdentifiant;
    copy.m_strDonnees = m_strDonnees;
    copy.m_dtDateConvocation = m_dtDateConvocation;
    copy.m_dtDateControle = m_dtDateControle;
    return copy;
  }
}
