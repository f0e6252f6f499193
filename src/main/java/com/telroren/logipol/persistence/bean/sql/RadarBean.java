/*
 * Holds one radar row in memory: an OID that, once set, supplies the identifier, plus fields for
 * the creating and modifying agents and dates, descriptive text fields, two service dates, an
 * active flag and a name. Each setter checks the new value against the stored one with areEqual
 * and calls setModified() only when they differ, so writing the current value again changes
 * nothing. No setter exists for the identifier; it comes from the OID, or from m_strIdRadar, which
 * only copy() fills. equals and hashCode read the same twelve getter values, and copy() builds a
 * bean with no OID that carries those values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRadarBean;
import com.telroren.logipol.model.oid.RadarOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class RadarBean extends AbstractBean implements IRadarBean
{
  /**
   * Written only by setOID, which accepts nothing but a RadarOID, so getIdRadar can cast it
   * without checking.
   */
  private OID    m_oid;
  /**
   * Read by getIdRadar only while m_oid is null; in this class only copy() writes it.
   */
  private String m_strIdRadar;
  private String m_strHoroAgentCreation;
  private String m_strHoroAgentModification;
  private Date   m_dtHoroDateCreation;
  private Date   m_dtHoroDateModification;
  private String m_strMarque;
  private String m_strType;
  private String m_strReference;
  private Date   m_dtDateMiseEnService;
  private Date   m_dtDateRevision;
  /**
   * Starts as false on a new bean, so setActif(false) on a fresh bean finds no difference and does
   * not call setModified().
   */
  private boolean m_bActif;
  private String m_strNom;

  /**
   * Construit un {@link RadarBean}
   */
  RadarBean()
  {
  }

  /**
   * Returns true unconditionally, even before setOID has run and while getOID still returns null.
   */
  public boolean hasOID()
  {
    return true;
  }

  /**
   * @see IRadarBean#getOID()
   */
  public OID getOID()
  {
    return m_oid;
  }

  /**
   * @see IRadarBean#setOID(OID)
   */
  public void setOID(OID oid)
  {
    // A null argument also fails instanceof, so setOID(null) throws instead of clearing the OID.
    if(!(oid instanceof RadarOID))
    {
      throw new InvalidOIDImplementationException("Error while setting OID Radar, RadarOID implementation is expected");
    }

    // Only replacing an existing OID with an unequal one calls setModified(). On a new bean,
    // setOID(a) stores a without that call, setOID(a) again changes nothing, and a later setOID(b)
    // with b not equal to a calls setModified() before storing b.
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
    // Starts at 23 and folds each value into the running result, so the result depends on the
    // order of the calls below. The getters read here are the same twelve values that equals
    // compares.
    int result = 23;

    // Reads through getIdRadar rather than the field, so a bean keyed by its OID and a copy
    // holding the same identifier in m_strIdRadar feed the same value into the hash.
    result = HashToolkit.hash(result, getIdRadar());
    result = HashToolkit.hash(result, getHoroAgentCreation());
    result = HashToolkit.hash(result, getHoroAgentModification());
    result = HashToolkit.hash(result, getHoroDateCreation());
    result = HashToolkit.hash(result, getHoroDateModification());
    result = HashToolkit.hash(result, getMarque());
    result = HashToolkit.hash(result, getType());
    result = HashToolkit.hash(result, getReference());
    result = HashToolkit.hash(result, getDateMiseEnService());
    result = HashToolkit.hash(result, getDateRevision());
    result = HashToolkit.hash(result, getActif());
    result = HashToolkit.hash(result, getNom());

    return result;
  }

  /**
   * @see IRadarBean#getIdRadar()
   */
  public String getIdRadar()
  {
    // The OID takes priority: once it is set, m_strIdRadar is ignored even if it holds a different
    // value.
    if(m_oid != null)
    {
      return ((RadarOID)m_oid).getIdRadar();
    }

    return m_strIdRadar;
  }

  /**
   * @see IRadarBean#setHoroAgentCreation(String)
   */
  public void setHoroAgentCreation(String strHoroAgentCreation)
  {
    // The assignment sits inside the check, so a value that areEqual reports as equal to the
    // stored one is neither stored nor flagged, and any other value, null included, is stored and
    // calls setModified().
    if(!areEqual(strHoroAgentCreation, m_strHoroAgentCreation))
    {
      setModified();
      m_strHoroAgentCreation = strHoroAgentCreation;
    }
  }

  /**
   * @see IRadarBean#getHoroAgentCreation()
   */
  public String getHoroAgentCreation()
  {
    return m_strHoroAgentCreation;
  }

  /**
   * @see IRadarBean#setHoroAgentModification(String)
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
   * @see IRadarBean#getHoroAgentModification()
   */
  public String getHoroAgentModification()
  {
    return m_strHoroAgentModification;
  }

  /**
   * @see IRadarBean#setHoroDateCreation(Date)
   */
  public void setHoroDateCreation(Date dtHoroDateCreation)
  {
    // The Date reference is stored as given, so later changes made to that same Date object reach
    // this bean without passing through this setter or calling setModified().
    if(!areEqual(dtHoroDateCreation, m_dtHoroDateCreation))
    {
      setModified();
      m_dtHoroDateCreation = dtHoroDateCreation;
    }
  }

  /**
   * @see IRadarBean#getHoroDateCreation()
   */
  public Date getHoroDateCreation()
  {
    return m_dtHoroDateCreation;
  }

  /**
   * @see IRadarBean#setHoroDateModification(Date)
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
   * @see IRadarBean#getHoroDateModification()
   */
  public Date getHoroDateModification()
  {
    return m_dtHoroDateModification;
  }

  /**
   * @see IRadarBean#setMarque(String)
   */
  public void setMarque(String strMarque)
  {
    if(!areEqual(strMarque, m_strMarque))
    {
      setModified();
      m_strMarque = strMarque;
    }
  }

  /**
   * @see IRadarBean#getMarque()
   */
  public String getMarque()
  {
    return m_strMarque;
  }

  /**
   * @see IRadarBean#setType(String)
   */
  public void setType(String strType)
  {
    if(!areEqual(strType, m_strType))
    {
      setModified();
      m_strType = strType;
    }
  }

  /**
   * @see IRadarBean#getType()
   */
  public String getType()
  {
    return m_strType;
  }

  /**
   * @see IRadarBean#setReference(String)
   */
  public void setReference(String strReference)
  {
    if(!areEqual(strReference, m_strReference))
    {
      setModified();
      m_strReference = strReference;
    }
  }

  /**
   * @see IRadarBean#getReference()
   */
  public String getReference()
  {
    return m_strReference;
  }

  /**
   * @see IRadarBean#setDateMiseEnService(Date)
   */
  public void setDateMiseEnService(Date dtDateMiseEnService)
  {
    if(!areEqual(dtDateMiseEnService, m_dtDateMiseEnService))
    {
      setModified();
      m_dtDateMiseEnService = dtDateMiseEnService;
    }
  }

  /**
   * @see IRadarBean#getDateMiseEnService()
   */
  public Date getDateMiseEnService()
  {
    return m_dtDateMiseEnService;
  }

  /**
   * @see IRadarBean#setDateRevision(Date)
   */
  public void setDateRevision(Date dtDateRevision)
  {
    if(!areEqual(dtDateRevision, m_dtDateRevision))
    {
      setModified();
      m_dtDateRevision = dtDateRevision;
    }
  }

  /**
   * @see IRadarBean#getDateRevision()
   */
  public Date getDateRevision()
  {
    return m_dtDateRevision;
  }

  /**
   * @see IRadarBean#setActif(boolean)
   */
  public void setActif(boolean bActif)
  {
    // Switching between true and false calls setModified(); writing the flag's current value does
    // not.
    if(!areEqual(bActif, m_bActif))
    {
      setModified();
      m_bActif = bActif;
    }
  }

  /**
   * @see IRadarBean#getActif()
   */
  public boolean getActif()
  {
    return m_bActif;
  }

  /**
   * @see IRadarBean#setNom(String)
   */
  public void setNom(String strNom)
  {
    if(!areEqual(strNom, m_strNom))
    {
      setModified();
      m_strNom = strNom;
    }
  }

  /**
   * @see IRadarBean#getNom()
   */
  public String getNom()
  {
    return m_strNom;
  }


  /**
   * @see AbstractBean#equals(Object)
   */
  public boolean equals(Object o)
  {
    // Any IRadarBean implementation is accepted and read through its getters. Anything else, null
    // included since null fails instanceof, goes to super.equals.
    if(o instanceof IRadarBean)
    {
      IRadarBean item = (IRadarBean)o;

      // Each block below applies the same null-aware rule: two nulls match, a null against a value
      // fails, and two values must be equal by equals. For example, if this bean's Marque is "X"
      // and the other's is null, "X".equals(null) is false and the method returns false at once
      // without checking the remaining fields.
      if(getIdRadar() != null)
      {
        if(!getIdRadar().equals(item.getIdRadar()))
        {
          return false;
        }
      }
      else
      {
        if(item.getIdRadar() != null)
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
      if(getMarque() != null)
      {
        if(!getMarque().equals(item.getMarque()))
        {
          return false;
        }
      }
      else
      {
        if(item.getMarque() != null)
        {
          return false;
        }
      }
      if(getType() != null)
      {
        if(!getType().equals(item.getType()))
        {
          return false;
        }
      }
      else
      {
        if(item.getType() != null)
        {
          return false;
        }
      }
      if(getReference() != null)
      {
        if(!getReference().equals(item.getReference()))
        {
          return false;
        }
      }
      else
      {
        if(item.getReference() != null)
        {
          return false;
        }
      }
      if(getDateMiseEnService() != null)
      {
        if(!getDateMiseEnService().equals(item.getDateMiseEnService()))
        {
          return false;
        }
      }
      else
      {
        if(item.getDateMiseEnService() != null)
        {
          return false;
        }
      }
      if(getDateRevision() != null)
      {
        if(!getDateRevision().equals(item.getDateRevision()))
        {
          return false;
        }
      }
      else
      {
        if(item.getDateRevision() != null)
        {
          return false;
        }
      }
      // The active flags are primitives, so they are compared directly with no null case.
      if(m_bActif != item.getActif())
      {
        return false;
      }
      if(getNom() != null)
      {
        if(!getNom().equals(item.getNom()))
        {
          return false;
        }
      }
      else
      {
        if(item.getNom() != null)
        {
          return false;
        }
      }
      // Reached only when all twelve values match. The OIDs are not compared as objects; only the
      // identifier read from them takes part.
      return true;
    }
    else
    {
      return super.equals(o);
    }
  }

  /**
   * @see IRadarBean#copy()
   */
  public IRadarBean copy()
  {
    // The copy has no OID and starts out unmodified. Its identifier comes from m_strIdRadar,
    // which takes the source's getIdRadar(), so a source identified only by its OID keeps its
    // identifier in the copy. The Date fields are shared with the source, not
    // cloned.
    RadarBean item = new RadarBean();

    item.m_strIdRadar      = getIdRadar();
    item.m_strHoroAgentCreation      = m_strHoroAgentCreation;
    item.m_strHoroAgentModification      = m_strHoroAgentModification;
    item.m_dtHoroDateCreation      = m_dtHoroDateCreation;
    item.m_dtHoroDateModification      = m_dtHoroDateModification;
    item.m_strMarque      = m_strMarque;
    item.m_strType      = m_strType;
    item.m_strReference      = m_strReference;
    item.m_dtDateMiseEnService      = m_dtDateMiseEnService;
    item.m_dtDateRevision      = m_dtDateRevision;
    item.m_bActif      = m_bActif;
    item.m_strNom      = m_strNom;

    return item;
  }
}
