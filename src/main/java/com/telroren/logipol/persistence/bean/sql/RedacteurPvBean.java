/*
 * Holds one row keyed by two strings, IdPv and IdAgent, with no other data, plus an optional
 * RedacteurPvOID that, once set, supplies both parts. Both key setters throw once the OID is set,
 * so both parts must be written before setOID. Until then, each setter calls setModified() only on
 * a real change. equals and hashCode use just the two key parts read through the getters, so a
 * bean keyed by its OID and its copy compare equal.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRedacteurPvBean;
import com.telroren.logipol.model.oid.RedacteurPvOID;
import com.telroren.util.HashToolkit;

/**
 * Bean pour la table des redacteurs de pv
 */
public class RedacteurPvBean extends AbstractBean implements IRedacteurPvBean
{
  /**
   * Written only by setOID, which accepts nothing but a RedacteurPvOID, so both getters can cast
   * it.
   */
  private OID    m_oid;
  private String m_strIdPv;
  private String m_strIdAgent;

  /**
   * Construit un {@link RedacteurPvBean}
   */
  RedacteurPvBean()
  {
  }

  public boolean hasOID()
  {
    return true;
  }

  /**
   * @see IRedacteurPvBean#getOID()
   */
  public OID getOID()
  {
    return m_oid;
  }

  /**
   * @see IRedacteurPvBean#setOID(OID)
   */
  public void setOID(OID oid)
  {
    // Null fails instanceof and is rejected too.
    if(!(oid instanceof RedacteurPvOID))
    {
      throw new InvalidOIDImplementationException("Error while setting OID RedacteurPv, RedacteurPvOID implementation is expected");
    }

    // Only a switch from one OID to an unequal one calls setModified(); the first assignment does
    // not.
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
    result = HashToolkit.hash(result, getIdAgent());

    return result;
  }

  /**
   * @see IRedacteurPvBean#setIdPv(String)
   */
  public void setIdPv(String strIdPv)
  {
    // With an OID present, getIdPv reads the OID and would ignore this field, so the write is
    // refused with IllegalStateException.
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
   * @see IRedacteurPvBean#getIdPv()
   */
  public String getIdPv()
  {
    // The OID overrides m_strIdPv whenever it is set.
    if(m_oid != null)
    {
      return ((RedacteurPvOID)m_oid).getIdPv();
    }

    return m_strIdPv;
  }

  /**
   * @see IRedacteurPvBean#setIdAgent(String)
   */
  public void setIdAgent(String strIdAgent)
  {
    // Same guard as setIdPv: once the OID supplies the key, m_strIdAgent can no longer be written.
    if(m_oid != null)
    {
      throw new IllegalStateException("Can't do a set on a pk field when object already exist");
    }

    if(!areEqual(strIdAgent, m_strIdAgent))
    {
      setModified();
      m_strIdAgent = strIdAgent;
    }
  }

  /**
   * @see IRedacteurPvBean#getIdAgent()
   */
  public String getIdAgent()
  {
    // Reads the agent part from the OID when one is set, otherwise falls back to m_strIdAgent.
    if(m_oid != null)
    {
      return ((RedacteurPvOID)m_oid).getIdAgent();
    }

    return m_strIdAgent;
  }


  /**
   * @see AbstractBean#equals(Object)
   */
  public boolean equals(Object o)
  {
    // Any IRedacteurPvBean is compared through its getters; anything else, null included, goes to
    // super.equals.
    if(o instanceof IRedacteurPvBean)
    {
      IRedacteurPvBean item = (IRedacteurPvBean)o;

      // Two null parts match, a null against a value fails, and two values must be equal by
      // equals; IdPv is checked first, then IdAgent.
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
      if(getIdAgent() != null)
      {
        if(!getIdAgent().equals(item.getIdAgent()))
        {
          return false;
        }
      }
      else
      {
        if(item.getIdAgent() != null)
        {
          return false;
        }
      }
      return true;
    }
    else
    {
      return super.equals(o);
    }
  }

  /**
   * @see IRedacteurPvBean#copy()
   */
  public IRedacteurPvBean copy()
  {
    // The copy has no OID, and its key comes only from the string fields, filled through the
    // getters. A source keyed only by its OID produces a copy with the same key parts.
    RedacteurPvBean item = new RedacteurPvBean();

    item.m_strIdPv      = getIdPv();
    item.m_strIdAgent      = getIdAgent();

    return item;
  }
}
