/*
 * Holds one TaCarnet record: an id that comes from an attached TaCarnetOID, or else from a field
 * set by copy(), plus strings, dates and two long counters. Every setter writes only when areEqual
 * finds a difference, and then calls setModified, so the modified state follows real changes.
 * equals and hashCode both take in all thirteen values. The id is read through getIdCarnet, so it
 * counts the same whether it is held in the OID or in the field. copy() produces a bean without an
 * OID that holds the same values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITaCarnetBean;
import com.telroren.logipol.model.oid.TaCarnetOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class TaCarnetBean
       extends AbstractBean
       implements ITaCarnetBean
{
   /**
    * When non-null, its getIdCarnet() replaces m_strIdCarnet. Only setOID writes it, and only with
    * a TaCarnetOID.
    */
   private OID    m_oid;
   /**
    * Read only while m_oid is null; copy() is its only writer in the shown code.
    */
   private String m_strIdCarnet;
   private String m_strIdCouleurCarnet;
   private String m_strIdEtatCarnet;
   private String m_strHoroAgentCreation;
   private String m_strHoroAgentModification;
   /**
    * Dates are stored and returned as the same reference the caller passed in, with no clone.
    */
   private Date   m_dtHoroDateCreation;
   private Date   m_dtHoroDateModification;
   /**
    * Primitive counters default to 0 rather than null. equals compares them with != instead of the
    * null checks used for the object values.
    */
   private long   m_lNbSouches;
   private Date   m_dtDateReception;
   private Date   m_dtDateDestruction;
   private String m_strNumPremierTa;
   private String m_strNumDernierTa;
   private long   m_lNbTaUtilises;

   /**
    * Package-private. copy() uses it to start from a bean whose own fields are all null or 0.
    */
   TaCarnetBean()
   {
      super();
   }

   /**
    * Returns true even while getOID() is still null.
    */
   public boolean hasOID()
   {
      return(true);
   }

   public OID getOID()
   {
      return(m_oid);
   }

   /**
    * Null and any non-TaCarnetOID raise InvalidOIDImplementationException before m_oid changes.
    * setModified runs only when an existing OID is swapped for an unequal one, so attaching the
    * first OID to a new bean does not mark it modified.
    */
   public void setOID(OID p_oid)
   {
      if (p_oid instanceof TaCarnetOID)
      {
         if ((m_oid != null) && !m_oid.equals(p_oid))
         {
            setModified();
         }

         m_oid = p_oid;
      }
      else
      {
         throw(new InvalidOIDImplementationException("Error while setting OID TaCarnet, TaCarnetOID implementation is expected"));
      }
   }

   /**
    * Starts from 23 and folds in all thirteen values that equals compares, the two longs included.
    * Each is read through its getter, so the id from the OID is used when one is present.
    */
   public int hashCode()
   {
      int result = HashToolkit.hash(23, getIdCarnet());

      result = HashToolkit.hash(result, getIdCouleurCarnet());
      result = HashToolkit.hash(result, getIdEtatCarnet());
      result = HashToolkit.hash(result, getHoroAgentCreation());
      result = HashToolkit.hash(result, getHoroAgentModification());
      result = HashToolkit.hash(result, getHoroDateCreation());
      result = HashToolkit.hash(result, getHoroDateModification());
      result = HashToolkit.hash(result, getNbSouches());
      result = HashToolkit.hash(result, getDateReception());
      result = HashToolkit.hash(result, getDateDestruction());
      result = HashToolkit.hash(result, getNumPremierTa());
      result = HashToolkit.hash(result, getNumDernierTa());
      result = HashToolkit.hash(result, getNbTaUtilises());

      return(result);
   }

   /**
    * With an OID whose id is "7" and m_strIdCarnet "9", returns "7"; with no OID, returns "9". The
    * cast relies on setOID accepting only TaCarnetOID.
    */
   public String getIdCarnet()
   {
      String result = null;

      if (m_oid != null)
      {
         result = ((TaCarnetOID)m_oid).getIdCarnet();
      }
      else
      {
         result = m_strIdCarnet;
      }

      return(result);
   }

   /**
    * Like every setter here: passing the current value, including null when the field is already
    * null, neither writes nor marks the bean modified.
    */
   public void setIdCouleurCarnet(String p_strIdCouleurCarnet)
   {
      if (!areEqual(p_strIdCouleurCarnet, m_strIdCouleurCarnet))
      {
         setModified();
         m_strIdCouleurCarnet = p_strIdCouleurCarnet;
      }
   }

   public String getIdCouleurCarnet()
   {
      return(m_strIdCouleurCarnet);
   }

   public void setIdEtatCarnet(String p_strIdEtatCarnet)
   {
      if (!areEqual(p_strIdEtatCarnet, m_strIdEtatCarnet))
      {
         setModified();
         m_strIdEtatCarnet = p_strIdEtatCarnet;
      }
   }

   public String getIdEtatCarnet()
   {
      return(m_strIdEtatCarnet);
   }

   public void setHoroAgentCreation(String p_strHoroAgentCreation)
   {
      if (!areEqual(p_strHoroAgentCreation, m_strHoroAgentCreation))
      {
         setModified();
         m_strHoroAgentCreation = p_strHoroAgentCreation;
      }
   }

   public String getHoroAgentCreation()
   {
      return(m_strHoroAgentCreation);
   }

   public void setHoroAgentModification(String p_strHoroAgentModification)
   {
      if (!areEqual(p_strHoroAgentModification, m_strHoroAgentModification))
      {
         setModified();
         m_strHoroAgentModification = p_strHoroAgentModification;
      }
   }

   public String getHoroAgentModification()
   {
      return(m_strHoroAgentModification);
   }

   public void setHoroDateCreation(Date p_dtHoroDateCreation)
   {
      if (!areEqual(p_dtHoroDateCreation, m_dtHoroDateCreation))
      {
         setModified();
         m_dtHoroDateCreation = p_dtHoroDateCreation;
      }
   }

   public Date getHoroDateCreation()
   {
      return(m_dtHoroDateCreation);
   }

   public void setHoroDateModification(Date p_dtHoroDateModification)
   {
      if (!areEqual(p_dtHoroDateModification, m_dtHoroDateModification))
      {
         setModified();
         m_dtHoroDateModification = p_dtHoroDateModification;
      }
   }

   public Date getHoroDateModification()
   {
      return(m_dtHoroDateModification);
   }

   /**
    * The long setters use the same guard as the object ones. With m_lNbSouches at 50,
    * setNbSouches(50) does nothing, while setNbSouches(51) calls setModified and stores 51.
    */
   public void setNbSouches(long p_lNbSouches)
   {
      if (!areEqual(p_lNbSouches, m_lNbSouches))
      {
         setModified();
         m_lNbSouches = p_lNbSouches;
      }
   }

   public long getNbSouches()
   {
      return(m_lNbSouches);
   }

   public void setDateReception(Date p_dtDateReception)
   {
      if (!areEqual(p_dtDateReception, m_dtDateReception))
      {
         setModified();
         m_dtDateReception = p_dtDateReception;
      }
   }

   public Date getDateReception()
   {
      return(m_dtDateReception);
   }

   public void setDateDestruction(Date p_dtDateDestruction)
   {
      if (!areEqual(p_dtDateDestruction, m_dtDateDestruction))
      {
         setModified();
         m_dtDateDestruction = p_dtDateDestruction;
      }
   }

   public Date getDateDestruction()
   {
      return(m_dtDateDestruction);
   }

   public void setNumPremierTa(String p_strNumPremierTa)
   {
      if (!areEqual(p_strNumPremierTa, m_strNumPremierTa))
      {
         setModified();
         m_strNumPremierTa = p_strNumPremierTa;
      }
   }

   public String getNumPremierTa()
   {
      return(m_strNumPremierTa);
   }

   public void setNumDernierTa(String p_strNumDernierTa)
   {
      if (!areEqual(p_strNumDernierTa, m_strNumDernierTa))
      {
         setModified();
         m_strNumDernierTa = p_strNumDernierTa;
      }
   }

   public String getNumDernierTa()
   {
      return(m_strNumDernierTa);
   }

   public void setNbTaUtilises(long p_lNbTaUtilises)
   {
      if (!areEqual(p_lNbTaUtilises, m_lNbTaUtilises))
      {
         setModified();
         m_lNbTaUtilises = p_lNbTaUtilises;
      }
   }

   public long getNbTaUtilises()
   {
      return(m_lNbTaUtilises);
   }

   /**
    * Any ITaCarnetBean is compared value by value through its interface getters; any other
    * argument, null included, goes to super.equals. The OID object is not compared, only the id
    * taken from it.
    */
   public boolean equals(Object p_oObject)
   {
      // Only ever cleared, never set back, so one mismatching value makes the whole result false
      // whatever the later checks find.
      boolean result = true;

      if (p_oObject instanceof ITaCarnetBean)
      {
         ITaCarnetBean oTaCarnetBean = (ITaCarnetBean)p_oObject;

         // Null-safe pattern used for every object value. Both null leaves result as it is, and
         // only this side null sets it false. Otherwise equals on this side's value decides, which
         // also gives false when only the other side is null.
         if (getIdCarnet() == null)
         {
            if (oTaCarnetBean.getIdCarnet() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getIdCarnet().equals(oTaCarnetBean.getIdCarnet()));
         }

         if (getIdCouleurCarnet() == null)
         {
            if (oTaCarnetBean.getIdCouleurCarnet() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getIdCouleurCarnet().equals(oTaCarnetBean.getIdCouleurCarnet()));
         }

         if (getIdEtatCarnet() == null)
         {
            if (oTaCarnetBean.getIdEtatCarnet() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getIdEtatCarnet().equals(oTaCarnetBean.getIdEtatCarnet()));
         }

         if (getHoroAgentCreation() == null)
         {
            if (oTaCarnetBean.getHoroAgentCreation() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getHoroAgentCreation().equals(oTaCarnetBean.getHoroAgentCreation()));
         }

         if (getHoroAgentModification() == null)
         {
            if (oTaCarnetBean.getHoroAgentModification() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getHoroAgentModification().equals(oTaCarnetBean.getHoroAgentModification()));
         }

         if (getHoroDateCreation() == null)
         {
            if (oTaCarnetBean.getHoroDateCreation() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getHoroDateCreation().equals(oTaCarnetBean.getHoroDateCreation()));
         }

         if (getHoroDateModification() == null)
         {
            if (oTaCarnetBean.getHoroDateModification() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getHoroDateModification().equals(oTaCarnetBean.getHoroDateModification()));
         }

         // This bean's count is read from the field and the other's through getNbSouches(); for
         // example, 50 against 51 clears result.
         if (m_lNbSouches != oTaCarnetBean.getNbSouches())
         {
            result = false;
         }

         if (getDateReception() == null)
         {
            if (oTaCarnetBean.getDateReception() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getDateReception().equals(oTaCarnetBean.getDateReception()));
         }

         if (getDateDestruction() == null)
         {
            if (oTaCarnetBean.getDateDestruction() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getDateDestruction().equals(oTaCarnetBean.getDateDestruction()));
         }

         if (getNumPremierTa() == null)
         {
            if (oTaCarnetBean.getNumPremierTa() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getNumPremierTa().equals(oTaCarnetBean.getNumPremierTa()));
         }

         if (getNumDernierTa() == null)
         {
            if (oTaCarnetBean.getNumDernierTa() == null)
            {
               ;
            }
            else
            {
               result = false;
            }
         }
         else
         {
            result = result && (getNumDernierTa().equals(oTaCarnetBean.getNumDernierTa()));
         }

         // The second counter is checked the same way: this bean's field against the other bean's
         // getter, with any difference clearing result.
         if (m_lNbTaUtilises != oTaCarnetBean.getNbTaUtilises())
         {
            result = false;
         }

         return(result);
      }
      else
      {
         return super.equals(p_oObject);
      }
   }

   /**
    * The copy gets no OID, so its id comes only from m_strIdCarnet, which takes the source's
    * getIdCarnet(). Date fields are shared references, not cloned.
    */
   public ITaCarnetBean copy()
   {
      // Filled by direct field writes that bypass the setters, so none of the assignments calls
      // setModified on the new bean.
      TaCarnetBean oResult = new TaCarnetBean();

      oResult.m_strIdCarnet = getIdCarnet();
      // Apart from the id, each value is copied from its field. Those getters have no fallback, so
      // field and getter hold the same value.
      oResult.m_strIdCouleurCarnet = m_strIdCouleurCarnet;
      oResult.m_strIdEtatCarnet = m_strIdEtatCarnet;
      oResult.m_strHoroAgentCreation = m_strHoroAgentCreation;
      oResult.m_strHoroAgentModification = m_strHoroAgentModification;
      oResult.m_dtHoroDateCreation = m_dtHoroDateCreation;
      oResult.m_dtHoroDateModification = m_dtHoroDateModification;
      oResult.m_lNbSouches = m_lNbSouches;
      oResult.m_dtDateReception = m_dtDateReception;
      oResult.m_dtDateDestruction = m_dtDateDestruction;
      oResult.m_strNumPremierTa = m_strNumPremierTa;
      oResult.m_strNumDernierTa = m_strNumDernierTa;
      oResult.m_lNbTaUtilises = m_lNbTaUtilises;

      return(oResult);
   }
}
