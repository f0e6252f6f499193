/*
 * Holds nineteen values for one record: string identifiers and address parts, several dates, one
 * boolean and creation/modification audit fields. Each setter checks the new value against the
 * stored one with the inherited areEqual and calls setModified only when the value really changes.
 * The identifier comes from an attached ObjetOID when one is set, and otherwise from a plain field
 * that only copy writes. equals and hashCode both work on the same nineteen getter values, read in
 * the same order.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IObjetBean;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class ObjetBean extends AbstractBean implements IObjetBean
{
  /**
   * When non-null, this supplies getIdObjet; setOID accepts only ObjetOID instances, so the cast
   * in getIdObjet cannot fail.
   */
  private OID     m_oid;

  /**
   * Fallback identifier, read by getIdObjet only while m_oid is null; no setter writes it, only
   * copy does.
   */
  private String  m_strIdObjet;
  private String  m_strIdRestituantObjet;
  private String  m_strIdRue;
  private String  m_strNumVoie;
  private String  m_strLibelleVoie;
  private String  m_strComplementAdresse;
  private String  m_strCodePostal;
  private String  m_strVille;
  private String  m_strIdentifiant;
  private Date    m_dtDateFait;
  private Date    m_dtDateRestitution;
  private boolean m_bTrouve;
  private String  m_strObservations;
  private String  m_strHoroAgentCreation;
  private String  m_strHoroAgentModification;
  private Date    m_dtHoroDateCreation;
  private Date    m_dtHoroDateModification;
  private String  m_strInventaire;
  private String  m_strDenominationObjet;

  /**
   * Package-private, so only code in this package can create instances; every field starts null or
   * false, including m_oid.
   */
  ObjetBean()
  {
  }


  /**
   * Returns true whether or not an OID has been assigned, so it cannot be used to detect a null
   * getOID().
   */
  public boolean hasOID()
  {
    return true;
  }

  public OID getOID()
  {
    return m_oid;
  }

  public void setOID(OID oid)
  {
    // instanceof is false for null, so passing null also throws; once set, the OID can be replaced
    // but never cleared.
    if (!(oid instanceof ObjetOID))
      throw new InvalidOIDImplementationException("Error while setting OID Objet, ObjetOID implementation is expected");
    
    // The modified flag is raised only when an existing OID is swapped for an unequal one; the
    // first assignment on a fresh bean, with m_oid still null, does not mark it modified.
    if (m_oid != null && !m_oid.equals(oid))
      setModified();

    m_oid = oid;
  }

  /**
   * Starts from 23 and folds each getter value through HashToolkit.hash in the same order that
   * equals compares them, so beans that equals accepts feed identical inputs. m_oid itself is
   * never hashed, only the identifier that getIdObjet derives from it.
   */
  public int hashCode()
  {
    int nHashCode = 23;

    nHashCode = HashToolkit.hash(nHashCode, getIdObjet());
    nHashCode = HashToolkit.hash(nHashCode, getIdRestituantObjet());
    nHashCode = HashToolkit.hash(nHashCode, getIdRue());
    nHashCode = HashToolkit.hash(nHashCode, getNumVoie());
    nHashCode = HashToolkit.hash(nHashCode, getLibelleVoie());
    nHashCode = HashToolkit.hash(nHashCode, getComplementAdresse());
    nHashCode = HashToolkit.hash(nHashCode, getCodePostal());
    nHashCode = HashToolkit.hash(nHashCode, getVille());
    nHashCode = HashToolkit.hash(nHashCode, getIdentifiant());
    nHashCode = HashToolkit.hash(nHashCode, getDateFait());
    nHashCode = HashToolkit.hash(nHashCode, getDateRestitution());
    nHashCode = HashToolkit.hash(nHashCode, getTrouve());
    nHashCode = HashToolkit.hash(nHashCode, getObservations());
    nHashCode = HashToolkit.hash(nHashCode, getHoroAgentCreation());
    nHashCode = HashToolkit.hash(nHashCode, getHoroAgentModification());
    nHashCode = HashToolkit.hash(nHashCode, getHoroDateCreation());
    nHashCode = HashToolkit.hash(nHashCode, getHoroDateModification());
    nHashCode = HashToolkit.hash(nHashCode, getInventaire());
    nHashCode = HashToolkit.hash(nHashCode, getDenominationObjet());
    
    return nHashCode;
  }

  /**
   * The OID's identifier takes precedence over m_strIdObjet. For example, a bean holding an OID
   * returns that OID's id even if m_strIdObjet holds a different string.
   */
  public String getIdObjet()
  {
    return m_oid != null ? ((ObjetOID)m_oid).getIdObjet() : m_strIdObjet;
  }

  /**
   * Every setter below follows this pattern: areEqual decides whether the value changed, and only
   * then is setModified called and the field written. Setting the same value twice, or null over
   * null, leaves the modified state untouched.
   */
  public void setIdRestituantObjet(String strPrm)
  {
    if (!areEqual(strPrm, m_strIdRestituantObjet))
    {
      setModified();
      m_strIdRestituantObjet = strPrm;
    }
  }

  public String getIdRestituantObjet()
  {
    return m_strIdRestituantObjet;
  }

  public void setIdRue(String strPrm)
  {
    if (!areEqual(strPrm, m_strIdRue))
    {
      setModified();
      m_strIdRue = strPrm;
    }
  }

  public String getIdRue()
  {
    return m_strIdRue;
  }

  public void setNumVoie(String strPrm)
  {
    if (!areEqual(strPrm, m_strNumVoie))
    {
      setModified();
      m_strNumVoie = strPrm;
    }
  }

  public String getNumVoie()
  {
    return m_strNumVoie;
  }

  public void setLibelleVoie(String strPrm)
  {
    if (!areEqual(strPrm, m_strLibelleVoie))
    {
      setModified();
      m_strLibelleVoie = strPrm;
    }
  }

  public String getLibelleVoie()
  {
    return m_strLibelleVoie;
  }

  public void setComplementAdresse(String strPrm)
  {
    if (!areEqual(strPrm, m_strComplementAdresse))
    {
      setModified();
      m_strComplementAdresse = strPrm;
    }
  }

  public String getComplementAdresse()
  {
    return m_strComplementAdresse;
  }

  public void setCodePostal(String strPrm)
  {
    if (!areEqual(strPrm, m_strCodePostal))
    {
      setModified();
      m_strCodePostal = strPrm;
    }
  }

  public String getCodePostal()
  {
    return m_strCodePostal;
  }

  public void setVille(String strPrm)
  {
    if (!areEqual(strPrm, m_strVille))
    {
      setModified();
      m_strVille = strPrm;
    }
  }

  public String getVille()
  {
    return m_strVille;
  }

  public void setIdentifiant(String strPrm)
  {
    if (!areEqual(strPrm, m_strIdentifiant))
    {
      setModified();
      m_strIdentifiant = strPrm;
    }
  }

  public String getIdentifiant()
  {
    return m_strIdentifiant;
  }

  /**
   * Only the reference is stored and the caller's Date is not cloned, so mutating that Date later
   * changes this bean's value without any setModified call.
   */
  public void setDateFait(Date dtPrm)
  {
    if (!areEqual(dtPrm, m_dtDateFait))
    {
      setModified();
      m_dtDateFait = dtPrm;
    }
  }

  public Date getDateFait()
  {
    return m_dtDateFait;
  }

  public void setDateRestitution(Date dtPrm)
  {
    if (!areEqual(dtPrm, m_dtDateRestitution))
    {
      setModified();
      m_dtDateRestitution = dtPrm;
    }
  }

  public Date getDateRestitution()
  {
    return m_dtDateRestitution;
  }

  /**
   * Uses the boolean overload of areEqual. Switching false to true or back marks the bean
   * modified, while writing the current value again does not.
   */
  public void setTrouve(boolean bPrm)
  {
    if (!areEqual(bPrm, m_bTrouve))
    {
      setModified();
      m_bTrouve = bPrm;
    }
  }

  public boolean getTrouve()
  {
    return m_bTrouve;
  }

  public void setObservations(String strPrm)
  {
    if (!areEqual(strPrm, m_strObservations))
    {
      setModified();
      m_strObservations = strPrm;
    }
  }

  public String getObservations()
  {
    return m_strObservations;
  }

  public void setHoroAgentCreation(String strPrm)
  {
    if (!areEqual(strPrm, m_strHoroAgentCreation))
    {
      setModified();
      m_strHoroAgentCreation = strPrm;
    }
  }

  public String getHoroAgentCreation()
  {
    return m_strHoroAgentCreation;
  }

  public void setHoroAgentModification(String strPrm)
  {
    if (!areEqual(strPrm, m_strHoroAgentModification))
    {
      setModified();
      m_strHoroAgentModification = strPrm;
    }
  }

  public String getHoroAgentModification()
  {
    return m_strHoroAgentModification;
  }

  public void setHoroDateCreation(Date dtPrm)
  {
    if (!areEqual(dtPrm, m_dtHoroDateCreation))
    {
      setModified();
      m_dtHoroDateCreation = dtPrm;
    }
  }

  public Date getHoroDateCreation()
  {
    return m_dtHoroDateCreation;
  }

  public void setHoroDateModification(Date dtPrm)
  {
    if (!areEqual(dtPrm, m_dtHoroDateModification))
    {
      setModified();
      m_dtHoroDateModification = dtPrm;
    }
  }

  public Date getHoroDateModification()
  {
    return m_dtHoroDateModification;
  }

  public void setInventaire(String strPrm)
  {
    if (!areEqual(strPrm, m_strInventaire))
    {
      setModified();
      m_strInventaire = strPrm;
    }
  }

  public String getInventaire()
  {
    return m_strInventaire;
  }

  public void setDenominationObjet(String strPrm)
  {
    if (!areEqual(strPrm, m_strDenominationObjet))
    {
      setModified();
      m_strDenominationObjet = strPrm;
    }
  }

  public String getDenominationObjet()
  {
    return m_strDenominationObjet;
  }

  public boolean equals(Object obj)
  {
    // Accepts any IObjetBean implementation, not only this class, and reads the other side only
    // through its getters. getOID is never compared; the identifier enters only through
    // getIdObjet.
    if (obj instanceof IObjetBean)
    {
      IObjetBean l_objRef;

      l_objRef = (IObjetBean)obj;

      // Every nullable field is checked the same way: it matches when both sides are null, or when
      // this side's value equals the other's. With getIdObjet() null against "A", the else-branch
      // returns false; with "A" against null, String.equals returns false.
      if (getIdObjet() != null)
      {
        if (!getIdObjet().equals(l_objRef.getIdObjet())) return false;
      }
      else if (l_objRef.getIdObjet() != null)
        return false;

      if (getIdRestituantObjet() != null)
      {
        if (!getIdRestituantObjet().equals(l_objRef.getIdRestituantObjet())) return false;
      }
      else if (l_objRef.getIdRestituantObjet() != null)
        return false;

      if (getIdRue() != null)
      {
        if (!getIdRue().equals(l_objRef.getIdRue())) return false;
      }
      else if (l_objRef.getIdRue() != null)
        return false;

      if (getNumVoie() != null)
      {
        if (!getNumVoie().equals(l_objRef.getNumVoie())) return false;
      }
      else if (l_objRef.getNumVoie() != null)
        return false;

      if (getLibelleVoie() != null)
      {
        if (!getLibelleVoie().equals(l_objRef.getLibelleVoie())) return false;
      }
      else if (l_objRef.getLibelleVoie() != null)
        return false;

      if (getComplementAdresse() != null)
      {
        if (!getComplementAdresse().equals(l_objRef.getComplementAdresse())) return false;
      }
      else if (l_objRef.getComplementAdresse() != null)
        return false;

      if (getCodePostal() != null)
      {
        if (!getCodePostal().equals(l_objRef.getCodePostal())) return false;
      }
      else if (l_objRef.getCodePostal() != null)
        return false;

      if (getVille() != null)
      {
        if (!getVille().equals(l_objRef.getVille())) return false;
      }
      else if (l_objRef.getVille() != null)
        return false;

      if (getIdentifiant() != null)
      {
        if (!getIdentifiant().equals(l_objRef.getIdentifiant())) return false;
      }
      else if (l_objRef.getIdentifiant() != null)
        return false;

      // Date.equals compares millisecond times, so two dates on the same day but at different
      // instants fail here.
      if (getDateFait() != null)
      {
        if (!getDateFait().equals(l_objRef.getDateFait())) return false;
      }
      else if (l_objRef.getDateFait() != null)
        return false;

      if (getDateRestitution() != null)
      {
        if (!getDateRestitution().equals(l_objRef.getDateRestitution())) return false;
      }
      else if (l_objRef.getDateRestitution() != null)
        return false;

      // Reads the field directly rather than through getTrouve(), which returns the same value in
      // this class.
      if (m_bTrouve != l_objRef.getTrouve()) return false;
      
      if (getObservations() != null)
      {
        if (!getObservations().equals(l_objRef.getObservations())) return false;
      }
      else if (l_objRef.getObservations() != null)
        return false;

      if (getHoroAgentCreation() != null)
      {
        if (!getHoroAgentCreation().equals(l_objRef.getHoroAgentCreation())) return false;
      }
      else if (l_objRef.getHoroAgentCreation() != null)
        return false;

      if (getHoroAgentModification() != null)
      {
        if (!getHoroAgentModification().equals(l_objRef.getHoroAgentModification())) return false;
      }
      else if (l_objRef.getHoroAgentModification() != null)
        return false;

      if (getHoroDateCreation() != null)
      {
        if (!getHoroDateCreation().equals(l_objRef.getHoroDateCreation())) return false;
      }
      else if (l_objRef.getHoroDateCreation() != null)
        return false;

      if (getHoroDateModification() != null)
      {
        if (!getHoroDateModification().equals(l_objRef.getHoroDateModification())) return false;
      }
      else if (l_objRef.getHoroDateModification() != null)
        return false;

      if (getInventaire() != null)
      {
        if (!getInventaire().equals(l_objRef.getInventaire())) return false;
      }
      else if (l_objRef.getInventaire() != null)
        return false;

      if (getDenominationObjet() != null)
      {
        if (!getDenominationObjet().equals(l_objRef.getDenominationObjet())) return false;
      }
      else if (l_objRef.getDenominationObjet() != null)
        return false;

      return true;
    }
    else
      return super.equals(obj);
  }

  public IObjetBean copy()
  {
    // The copy carries no OID, so its getIdObjet() falls back to m_strIdObjet, which takes the
    // source's getIdObjet(), so the copy keeps the source's id in equals and hashCode.
    ObjetBean l_objCopy = new ObjetBean();

    // getIdObjet() is captured rather than m_strIdObjet, because a source holding an OID may have
    // a null or different m_strIdObjet.
    l_objCopy.m_strIdObjet               = getIdObjet();
    l_objCopy.m_strIdRestituantObjet     = m_strIdRestituantObjet;
    l_objCopy.m_strIdRue                 = m_strIdRue;
    l_objCopy.m_strNumVoie               = m_strNumVoie;
    l_objCopy.m_strLibelleVoie           = m_strLibelleVoie;
    l_objCopy.m_strComplementAdresse     = m_strComplementAdresse;
    l_objCopy.m_strCodePostal            = m_strCodePostal;
    l_objCopy.m_strVille                 = m_strVille;
    l_objCopy.m_strIdentifiant           = m_strIdentifiant;
    // Date fields are copied by reference, so the copy and the source share the same Date
    // instances, and mutating one in place changes both beans.
    l_objCopy.m_dtDateFait               = m_dtDateFait;
    l_objCopy.m_dtDateRestitution        = m_dtDateRestitution;
    l_objCopy.m_bTrouve                  = m_bTrouve;
    l_objCopy.m_strObservations          = m_strObservations;
    l_objCopy.m_strHoroAgentCreation     = m_strHoroAgentCreation;
    l_objCopy.m_strHoroAgentModification = m_strHoroAgentModification;
    l_objCopy.m_dtHoroDateCreation       = m_dtHoroDateCreation;
    l_objCopy.m_dtHoroDateModification   = m_dtHoroDateModification;
    l_objCopy.m_strInventaire            = m_strInventaire;
    l_objCopy.m_strDenominationObjet     = m_strDenominationObjet;

    // The fields are written directly, bypassing the setters, so no setModified call happens on
    // the copy while it is built.
    return l_objCopy;
  }
}
