/*
 * Holds one régie row in memory: an OID that, once set, supplies the identifier, plus fields for
 * the creating and modifying agents and dates, a label, and the last and first name of the person
 * in charge. Each setter stores a value and calls setModified() only when areEqual reports it
 * differs from the stored one. No setter exists for the identifier; it comes from the OID, or from
 * m_strIdRegie, which only copy() fills. equals and hashCode read the same eight getter values,
 * and copy() builds a bean with no OID carrying them.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRegieBean;
import com.telroren.logipol.model.oid.RegieOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class RegieBean extends AbstractBean implements IRegieBean
{
  /**
   * Written only by setOID, which accepts nothing but a RegieOID, so getIdRegie can cast it
   * without checking.
   */
  private OID    m_oid;
  /**
   * Read by getIdRegie only while m_oid is null; only copy() writes it in this class.
   */
  private String m_strIdRegie;
  private String m_strHoroAgentCreation;
  private String m_strHoroAgentModification;
  private Date   m_dtHoroDateCreation;
  private Date   m_dtHoroDateModification;
  private String m_strLibelle;
  private String m_strNomRegisseur;
  private String m_strPrenomRegisseur;

  /**
   * Construit un {@link RegieBean}
   */
  RegieBean()
  {
  }

  public boolean hasOID()
  {
    // Returns true unconditionally, even while getOID still returns null.
    return true;
  }

  /**
   * @see IRegieBean#getOID()
   */
  public OID getOID()
  {
    return m_oid;
  }

  /**
   * @see IRegieBean#setOID(OID)
   */
  public void setOID(OID oid)
  {
    // Null fails instanceof, so setOID(null) throws rather than clearing the OID.
    if(!(oid instanceof RegieOID))
    {
      throw new InvalidOIDImplementationException("Error while setting OID Regie, RegieOID implementation is expected");
    }

    // The first OID stored onto a null m_oid does not call setModified(); replacing it with an
    // unequal OID does, and setting an equal one again changes nothing.
    if(m_oid != null && !m_oid.equals(oid))
    {
      setModified();
    }

    m_oid = oid;
  }

  /**
   * @see AbstractBean#hashCode()
   */
  public int hashCode()
  {
    // Starts at 23 and folds in eight values in a fixed order; moving a line changes every
    // resulting hash.
    int result = 23;

    // Goes through getIdRegie, so the identifier is taken from the OID when one is set and from
    // m_strIdRegie otherwise.
    result = HashToolkit.hash(result, getIdRegie());
    result = HashToolkit.hash(result, getHoroAgentCreation());
    result = HashToolkit.hash(result, getHoroAgentModification());
    result = HashToolkit.hash(result, getHoroDateCreation());
    result = HashToolkit.hash(result, getHoroDateModification());
    result = HashToolkit.hash(result, getLibelle());
    result = HashToolkit.hash(result, getNomRegisseur());
    result = HashToolkit.hash(result, getPrenomRegisseur());

    return result;
  }

  /**
   * @see IRegieBean#getIdRegie()
   */
  public String getIdRegie()
  {
    // The OID takes priority: once set, m_strIdRegie is ignored even if it holds a different
    // value.
    if(m_oid != null)
    {
      return ((RegieOID)m_oid).getIdRegie();
    }

    return m_strIdRegie;
  }

  /**
   * @see IRegieBean#setHoroAgentCreation(String)
   */
  public void setHoroAgentCreation(String strHoroAgentCreation)
  {
    // The assignment sits inside the check, so writing a value that areEqual reports as equal
    // leaves the bean unchanged; any other value, null included, is stored and calls
    // setModified().
    if(!areEqual(strHoroAgentCreation, m_strHoroAgentCreation))
    {
      setModified();
      m_strHoroAgentCreation = strHoroAgentCreation;
    }
  }

  /**
   * @see IRegieBean#getHoroAgentCreation()
   */
  public String getHoroAgentCreation()
  {
    return m_strHoroAgentCreation;
  }

  /**
   * @see IRegieBean#setHoroAgentModification(String)
   */
  public void setHoroAgentModification(String strHoroAgentModification)
  {
    if(!areEqual(strHoroAgentModification, m_strHoroAgentModification))
    {
      setModified();
      m_strHoroAgentModification = strHoroAgentModification;
    }
  }

  /**
   * @see IRegieBean#getHoroAgentModification()
   */
  public String getHoroAgentModification()
  {
    return m_strHoroAgentModification;
  }

  /**
   * @see IRegieBean#setHoroDateCreation(Date)
   */
  public void setHoroDateCreation(Date dtHoroDateCreation)
  {
    // The Date reference is stored as given, so later changes made to that same Date object reach
    // this bean without calling setModified().
    if(!areEqual(dtHoroDateCreation, m_dtHoroDateCreation))
    {
      setModified();
      m_dtHoroDateCreation = dtHoroDateCreation;
    }
  }

  /**
   * @see IRegieBean#getHoroDateCreation()
   */
  public Date getHoroDateCreation()
  {
    return m_dtHoroDateCreation;
  }

  /**
   * @see IRegieBean#setHoroDateModification(Date)
   */
  public void setHoroDateModification(Date dtHoroDateModification)
  {
    if(!areEqual(dtHoroDateModification, m_dtHoroDateModification))
    {
      setModified();
      m_dtHoroDateModification = dtHoroDateModification;
    }
  }

  /**
   * @see IRegieBean#getHoroDateModification()
   */
  public Date getHoroDateModification()
  {
    return m_dtHoroDateModification;
  }

  /**
   * @see IRegieBean#setLibelle(String)
   */
  public void setLibelle(String strLibelle)
  {
    if(!areEqual(strLibelle, m_strLibelle))
    {
      setModified();
      m_strLibelle = strLibelle;
    }
  }

  /**
   * @see IRegieBean#getLibelle()
   */
  public String getLibelle()
  {
    return m_strLibelle;
  }

  /**
   * @see IRegieBean#setNomRegisseur(String)
   */
  public void setNomRegisseur(String strNomRegisseur)
  {
    if(!areEqual(strNomRegisseur, m_strNomRegisseur))
    {
      setModified();
      m_strNomRegisseur = strNomRegisseur;
    }
  }

  /**
   * @see IRegieBean#getNomRegisseur()
   */
  public String getNomRegisseur()
  {
    return m_strNomRegisseur;
  }

  /**
   * @see IRegieBean#setPrenomRegisseur(String)
   */
  public void setPrenomRegisseur(String strPrenomRegisseur)
  {
    // Same change check as the other setters: only a value that areEqual reports as different is
    // stored and calls setModified().
    if(!areEqual(strPrenomRegisseur, m_strPrenomRegisseur))
    {
      setModified();
      m_strPrenomRegisseur = strPrenomRegisseur;
    }
  }

  /**
   * @see IRegieBean#getPrenomRegisseur()
   */
  public String getPrenomRegisseur()
  {
    return m_strPrenomRegisseur;
  }


  /**
   * @see AbstractBean#equals(Object)
   */
  public boolean equals(Object o)
  {
    // Any IRegieBean implementation is compared through its getters; anything else, null included,
    // goes to super.equals.
    if(o instanceof IRegieBean)
    {
      IRegieBean item = (IRegieBean)o;

      // Each block applies the same null-aware rule: two nulls match, a null against a value
      // fails, and two values must be equal by equals. For example, a Libelle of "A" here against
      // null in the other bean makes "A".equals(null) false and returns false at once.
      if(getIdRegie() != null)
      {
        if(!getIdRegie().equals(item.getIdRegie()))
        {
          return false;
        }
      }
      else
      {
        if(item.getIdRegie() != null)
        {
          return false;
        }
      }
      if(getHoroAgentCreation() != null)
      {
        if(!getHoroAgentCreation().equals(item.getHoroAgentCreation()))
        {
          return false;
        }
      }
      else
      {
        if(item.getHoroAgentCreation() != null)
        {
          return false;
        }
      }
      if(getHoroAgentModification() != null)
      {
        if(!getHoroAgentModification().equals(item.getHoroAgentModification()))
        {
          return false;
        }
      }
      else
      {
        if(item.getHoroAgentModification() != null)
        {
          return false;
        }
      }
      if(getHoroDateCreation() != null)
      {
        if(!getHoroDateCreation().equals(item.getHoroDateCreation()))
        {
          return false;
        }
      }
      else
      {
        if(item.getHoroDateCreation() != null)
        {
          return false;
        }
      }
      if(getHoroDateModification() != null)
      {
        if(!getHoroDateModification().equals(item.getHoroDateModification()))
        {
          return false;
        }
      }
      else
      {
        if(item.getHoroDateModification() != null)
        {
          return false;
        }
      }
      if(getLibelle() != null)
      {
        if(!getLibelle().equals(item.getLibelle()))
        {
          return false;
        }
      }
      else
      {
        if(item.getLibelle() != null)
        {
          return false;
        }
      }
      if(getNomRegisseur() != null)
      {
        if(!getNomRegisseur().equals(item.getNomRegisseur()))
        {
          return false;
        }
      }
      else
      {
        if(item.getNomRegisseur() != null)
        {
          return false;
        }
      }
      if(getPrenomRegisseur() != null)
      {
        if(!getPrenomRegisseur().equals(item.getPrenomRegisseur()))
        {
          return false;
        }
      }
      else
      {
        if(item.getPrenomRegisseur() != null)
        {
          return false;
        }
      }
      // Reached only when all eight values match; the OID objects themselves are not compared,
      // only the identifier read from them.
      return true;
    }
    else
    {
      return super.equals(o);
    }
  }

  /**
   * @see IRegieBean#copy()
   */
  public IRegieBean copy()
  {
    // The copy has no OID and starts out unmodified. Its identifier is read from m_strIdRegie,
    // which takes the source's getIdRegie(). The Date fields are shared with the
    // source, not cloned.
    RegieBean item = new RegieBean();

    item.m_strIdRegie      = getIdRegie();
    item.m_strHoroAgentCreation      = m_strHoroAgentCreation;
    item.m_strHoroAgentModification      = m_strHoroAgentModification;
    item.m_dtHoroDateCreation      = m_dtHoroDateCreation;
    item.m_dtHoroDateModification      = m_dtHoroDateModification;
    item.m_strLibelle      = m_strLibelle;
    item.m_strNomRegisseur      = m_strNomRegisseur;
    item.m_strPrenomRegisseur      = m_strPrenomRegisseur;

    return item;
  }
}
