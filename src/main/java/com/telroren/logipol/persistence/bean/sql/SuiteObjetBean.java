/*
 * Holds one SuiteObjet record as a mutable bean whose identity comes from an attached
 * SuiteObjetOID when there is one, and otherwise from a plain id field. Each setter compares the
 * new value with the stored one through areEqual and calls setModified only on a real change, so
 * repeating a value leaves the bean's modified state alone. The id has no setter here: it is read
 * from the OID when one is attached, and otherwise from the field that copy() fills. hashCode and
 * equals both read every value through the getters, so an id held in an OID counts the same as one
 * held in the field.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ISuiteObjetBean;
import com.telroren.logipol.model.oid.SuiteObjetOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class SuiteObjetBean
       extends AbstractBean
       implements ISuiteObjetBean
{
   /**
    * Identity key. When non-null it overrides m_strIdSuiteObjet in getIdSuiteObjet(). Only setOID
    * assigns it, and only with a SuiteObjetOID.
    */
   private OID    m_oid;
   /**
    * Fallback id, read only while m_oid is null. In the shown code only copy() writes it.
    */
   private String m_strIdSuiteObjet;
   private String m_strIdAgent;
   private String m_strIdObjet;
   private String m_strHoroAgentCreation;
   private String m_strHoroAgentModification;
   /**
    * Date fields keep the same reference the caller passed in; the setters and getters neither
    * clone nor wrap it.
    */
   private Date   m_dtHoroDateCreation;
   private Date   m_dtHoroDateModification;
   private Date   m_dtDateFait;
   private String m_strExposeFait;
   private String m_strSuiteDonnee;

   /**
    * Package-private, so code outside this package cannot construct it directly. copy() uses it to
    * start from a bean whose own fields are all null.
    */
   SuiteObjetBean()
   {
      super();
   }

   /**
    * Returns true even before setOID has been called, while getOID() still returns null.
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
    * Anything that is not a SuiteObjetOID, null included, raises InvalidOIDImplementationException
    * and leaves m_oid unchanged. The bean is marked modified only when an existing OID is replaced
    * by an unequal one. The first assignment, or setting an equal OID again, stores the value
    * without calling setModified.
    */
   public void setOID(OID p_oid)
   {
      if (p_oid instanceof SuiteObjetOID)
      {
         if ((m_oid != null) && !m_oid.equals(p_oid))
         {
            setModified();
         }

         m_oid = p_oid;
      }
      else
      {
         throw(new InvalidOIDImplementationException("Error while setting OID SuiteObjet, SuiteObjetOID implementation is expected"));
      }
   }

   /**
    * Starts from seed 23 and folds in the same ten values that equals compares. Each is read
    * through its getter, so an id held in the OID hashes the same as one held in the field.
    */
   public int hashCode()
   {
      int result = HashToolkit.hash(23, getIdSuiteObjet());

      result = HashToolkit.hash(result, getIdAgent());
      result = HashToolkit.hash(result, getIdObjet());
      result = HashToolkit.hash(result, getHoroAgentCreation());
      result = HashToolkit.hash(result, getHoroAgentModification());
      result = HashToolkit.hash(result, getHoroDateCreation());
      result = HashToolkit.hash(result, getHoroDateModification());
      result = HashToolkit.hash(result, getDateFait());
      result = HashToolkit.hash(result, getExposeFait());
      result = HashToolkit.hash(result, getSuiteDonnee());

      return(result);
   }

   /**
    * The OID wins over the field: with an OID whose id is "A" and m_strIdSuiteObjet "B", this
    * returns "A". The field is returned only when there is no OID. The cast relies on setOID, the
    * only writer of m_oid, accepting only SuiteObjetOID.
    */
   public String getIdSuiteObjet()
   {
      String result = null;

      if (m_oid != null)
      {
         result = ((SuiteObjetOID)m_oid).getIdSuiteObjet();
      }
      else
      {
         result = m_strIdSuiteObjet;
      }

      return(result);
   }

   /**
    * Same guard as every setter below: if the value equals the current one, including null against
    * null, nothing is stored and setModified is not called.
    */
   public void setIdAgent(String p_strIdAgent)
   {
      if (!areEqual(p_strIdAgent, m_strIdAgent))
      {
         setModified();
         m_strIdAgent = p_strIdAgent;
      }
   }

   public String getIdAgent()
   {
      return(m_strIdAgent);
   }

   public void setIdObjet(String p_strIdObjet)
   {
      if (!areEqual(p_strIdObjet, m_strIdObjet))
      {
         setModified();
         m_strIdObjet = p_strIdObjet;
      }
   }

   public String getIdObjet()
   {
      return(m_strIdObjet);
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

   public void setDateFait(Date p_dtDateFait)
   {
      if (!areEqual(p_dtDateFait, m_dtDateFait))
      {
         setModified();
         m_dtDateFait = p_dtDateFait;
      }
   }

   public Date getDateFait()
   {
      return(m_dtDateFait);
   }

   public void setExposeFait(String p_strExposeFait)
   {
      if (!areEqual(p_strExposeFait, m_strExposeFait))
      {
         setModified();
         m_strExposeFait = p_strExposeFait;
      }
   }

   public String getExposeFait()
   {
      return(m_strExposeFait);
   }

   public void setSuiteDonnee(String p_strSuiteDonnee)
   {
      if (!areEqual(p_strSuiteDonnee, m_strSuiteDonnee))
      {
         setModified();
         m_strSuiteDonnee = p_strSuiteDonnee;
      }
   }

   public String getSuiteDonnee()
   {
      return(m_strSuiteDonnee);
   }

   /**
    * Against another ISuiteObjetBean, compares all ten values null-safely, reading the other side
    * only through its interface getters, so the other object may be any implementation. The OID
    * object itself is not compared, only the id it yields. Any other argument, null included, goes
    * to super.equals.
    */
   public boolean equals(Object p_oObject)
   {
      // Only ever cleared, never set back, so one differing value makes the result false whatever
      // the later checks find.
      boolean result = true;

      if (p_oObject instanceof ISuiteObjetBean)
      {
         ISuiteObjetBean oSuiteObjetBean = (ISuiteObjetBean)p_oObject;

         // Null-safe check repeated for each value. Both null leaves result unchanged, and only
         // this side null sets it false. Otherwise String or Date equals decides, so "A" against
         // null also gives false.
         if (getIdSuiteObjet() == null)
         {
            if (oSuiteObjetBean.getIdSuiteObjet() == null)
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
            result = result && (getIdSuiteObjet().equals(oSuiteObjetBean.getIdSuiteObjet()));
         }

         if (getIdAgent() == null)
         {
            if (oSuiteObjetBean.getIdAgent() == null)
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
            result = result && (getIdAgent().equals(oSuiteObjetBean.getIdAgent()));
         }

         if (getIdObjet() == null)
         {
            if (oSuiteObjetBean.getIdObjet() == null)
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
            result = result && (getIdObjet().equals(oSuiteObjetBean.getIdObjet()));
         }

         if (getHoroAgentCreation() == null)
         {
            if (oSuiteObjetBean.getHoroAgentCreation() == null)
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
            result = result && (getHoroAgentCreation().equals(oSuiteObjetBean.getHoroAgentCreation()));
         }

         if (getHoroAgentModification() == null)
         {
            if (oSuiteObjetBean.getHoroAgentModification() == null)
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
            result = result && (getHoroAgentModification().equals(oSuiteObjetBean.getHoroAgentModification()));
         }

         if (getHoroDateCreation() == null)
         {
            if (oSuiteObjetBean.getHoroDateCreation() == null)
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
            result = result && (getHoroDateCreation().equals(oSuiteObjetBean.getHoroDateCreation()));
         }

         if (getHoroDateModification() == null)
         {
            if (oSuiteObjetBean.getHoroDateModification() == null)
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
            result = result && (getHoroDateModification().equals(oSuiteObjetBean.getHoroDateModification()));
         }

         if (getDateFait() == null)
         {
            if (oSuiteObjetBean.getDateFait() == null)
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
            result = result && (getDateFait().equals(oSuiteObjetBean.getDateFait()));
         }

         if (getExposeFait() == null)
         {
            if (oSuiteObjetBean.getExposeFait() == null)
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
            result = result && (getExposeFait().equals(oSuiteObjetBean.getExposeFait()));
         }

         if (getSuiteDonnee() == null)
         {
            if (oSuiteObjetBean.getSuiteDonnee() == null)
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
            result = result && (getSuiteDonnee().equals(oSuiteObjetBean.getSuiteDonnee()));
         }

         return(result);
      }
      else
      {
         return super.equals(p_oObject);
      }
   }

   /**
    * The copy carries no OID, so its getIdSuiteObjet returns the plain field, which takes the
    * source's id. Dates are shared references with the source, not cloned.
    */
   public ISuiteObjetBean copy()
   {
      // Fields are written directly rather than through the setters, so filling the new bean never
      // runs areEqual or setModified.
      SuiteObjetBean oResult = new SuiteObjetBean();

      // Copies the id through getIdSuiteObjet(), so an id held only in the source's OID is kept.
      oResult.m_strIdSuiteObjet = getIdSuiteObjet();
      // The remaining values are read from the fields, not the getters. For these fields both give
      // the same value, since their getters have no fallback.
      oResult.m_strIdAgent = m_strIdAgent;
      oResult.m_strIdObjet = m_strIdObjet;
      oResult.m_strHoroAgentCreation = m_strHoroAgentCreation;
      oResult.m_strHoroAgentModification = m_strHoroAgentModification;
      oResult.m_dtHoroDateCreation = m_dtHoroDateCreation;
      oResult.m_dtHoroDateModification = m_dtHoroDateModification;
      oResult.m_dtDateFait = m_dtDateFait;
      oResult.m_strExposeFait = m_strExposeFait;
      oResult.m_strSuiteDonnee = m_strSuiteDonnee;

      return(oResult);
   }
}
