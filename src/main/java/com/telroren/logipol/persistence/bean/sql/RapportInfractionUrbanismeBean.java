/*
 * Holds one row made of a string key, IdPv, and one other value, De, plus an optional
 * RapportInfractionUrbanismeOID that, once set, supplies IdPv. After the OID is set the key can no
 * longer be written directly, so setIdPv has to come before setOID. Setters call setModified()
 * only on a real change. equals and hashCode both use IdPv and De, and copy() makes a bean with no
 * OID that holds the same two values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRapportInfractionUrbanismeBean;
import com.telroren.logipol.model.oid.RapportInfractionUrbanismeOID;
import com.telroren.util.HashToolkit;

/**
 * Bean pour les rapports d'infractions annexes d'urbanisme
 */
public class RapportInfractionUrbanismeBean extends AbstractBean implements IRapportInfractionUrbanismeBean
{
  /**
   * Written only by setOID, which accepts nothing but a RapportInfractionUrbanismeOID, so the cast
   * in getIdPv holds.
   */
  private OID    m_oid;
  private String m_strIdPv;
  private String m_strDe;

  /**
   * Construit un {@link RapportInfractionUrbanismeBean}
   */
  RapportInfractionUrbanismeBean()
  {
  }

  public boolean hasOID()
  {
    return true;
  }

  /**
   * @see IRapportInfractionUrbanismeBean#getOID()
   */
  public OID getOID()
  {
    return m_oid;
  }

  /**
   * @see IRapportInfractionUrbanismeBean#setOID(OID)
   */
  public void setOID(OID oid)
  {
    // Null fails instanceof as well and is rejected.
    if(!(oid instanceof RapportInfractionUrbanismeOID))
    {
      throw new InvalidOIDImplementationException("Error while setting OID RapportInfractionUrbanisme, RapportInfractionUrbanismeOID implementation is expected");
    }

    // The first assignment onto a null m_oid, or setting an equal OID again, does not call
    // setModified(); only a switch to an unequal OID does.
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
    int result = 23;

    result = HashToolkit.hash(result, getIdPv());
    result = HashToolkit.hash(result, getDe());

    return result;
  }

  /**
   * @see IRapportInfractionUrbanismeBean#setIdPv(String)
   */
  public void setIdPv(String strIdPv)
  {
    // Once an OID exists, getIdPv reads the key from it and ignores m_strIdPv, so a write here
    // could never be seen and is refused with IllegalStateException.
    if(m_oid != null)
    {
      throw new IllegalStateException("Can't do a set on a pk field when object already exist");
    }

    if(!areEqual(strIdPv, m_strIdPv))
    {
      setModified();
      m_strIdPv = strIdPv;
    }
  }

  /**
   * @see IRapportInfractionUrbanismeBean#getIdPv()
   */
  public String getIdPv()
  {
    // The OID takes priority over m_strIdPv whenever it is set.
    if(m_oid != null)
    {
      return ((RapportInfractionUrbanismeOID)m_oid).getIdPv();
    }

    return m_strIdPv;
  }

  /**
   * @see IRapportInfractionUrbanismeBean#setDe(String)
   */
  public void setDe(String strDe)
  {
    if(!areEqual(strDe, m_strDe))
    {
      setModified();
      m_strDe = strDe;
    }
  }

  /**
   * @see IRapportInfractionUrbanismeBean#getDe()
   */
  public String getDe()
  {
    return m_strDe;
  }


  /**
   * @see AbstractBean#equals(Object)
   */
  public boolean equals(Object o)
  {
    // Any IRapportInfractionUrbanismeBean is compared through its getters; anything else, null
    // included, goes to super.equals.
    if(o instanceof IRapportInfractionUrbanismeBean)
    {
      IRapportInfractionUrbanismeBean item = (IRapportInfractionUrbanismeBean)o;

      // Null-aware: two null keys match, a null against a value fails.
      if(getIdPv() != null)
      {
        if(!getIdPv().equals(item.getIdPv()))
        {
          return false;
        }
      }
      else
      {
        if(item.getIdPv() != null)
        {
          return false;
        }
      }
      if(getDe() != null)
      {
        if(!getDe().equals(item.getDe()))
        {
          return false;
        }
      }
      else
      {
        if(item.getDe() != null)
        {
          return false;
        }
      }
      // Reached only when both IdPv and De match; the OID objects themselves are not compared.
      return true;
    }
    else
    {
      return super.equals(o);
    }
  }

  /**
   * @see IRapportInfractionUrbanismeBean#copy()
   */
  public IRapportInfractionUrbanismeBean copy()
  {
    // The copy has no OID and starts out unmodified. Its identifier is taken from getIdPv(), so it
    // is kept when the source holds its key only in its OID.
    RapportInfractionUrbanismeBean item = new RapportInfractionUrbanismeBean();

    item.m_strIdPv      = getIdPv();
    item.m_strDe      = m_strDe;

    return item;
  }
}
