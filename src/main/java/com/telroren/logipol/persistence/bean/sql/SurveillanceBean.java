/*
 * Holds one Surveillance record whose two-part key, a commerce id and a surveilled id, comes from
 * an attached SurveillanceOID when there is one, and otherwise from plain fields that only copy()
 * sets. The flag and the intervenant value change only through setters that call setModified on a
 * real change. equals and hashCode cover the two key parts plus these two values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ISurveillanceBean;
import com.telroren.logipol.model.oid.SurveillanceOID;
import com.telroren.util.HashToolkit;

public class SurveillanceBean
       extends AbstractBean
       implements ISurveillanceBean
{
   private OID    m_oid;
   private String m_strIdCommerce;
   private String m_strIdDuSurveille;
   /**
    * A primitive flag, so it defaults to false and never holds null. equals compares it directly
    * instead of with the null checks used for the strings.
    */
   private boolean m_bLeveDeDoute;
   private String m_strIntervenant;

   SurveillanceBean()
   {
      super();
   }

   public boolean hasOID()
   {
      return(true);
   }

   public OID getOID()
   {
      return(m_oid);
   }

   /**
    * Rejects null and any non-SurveillanceOID with InvalidOIDImplementationException before m_oid
    * changes. Replacing an existing OID with an unequal one marks the bean modified; the first
    * assignment does not.
    */
   public void setOID(OID p_oid)
   {
      if (p_oid instanceof SurveillanceOID)
      {
         if ((m_oid != null) && !m_oid.equals(p_oid))
         {
            setModified();
         }

         m_oid = p_oid;
      }
      else
      {
         throw(new InvalidOIDImplementationException("Error while setting OID Surveillance, SurveillanceOID implementation is expected"));
      }
   }

   /**
    * Seeds with 23 and folds in the two key parts, both read through getters so OID-held keys are
    * used, then the flag and the intervenant value.
    */
   public int hashCode()
   {
      int result = HashToolkit.hash(23, getIdCommerce());

      result = HashToolkit.hash(result, getIdDuSurveille());
      result = HashToolkit.hash(result, getLeveDeDoute());
      result = HashToolkit.hash(result, getIntervenant());

      return(result);
   }

   /**
    * Both key getters prefer the OID. Once setOID has run, m_strIdCommerce and m_strIdDuSurveille
    * are no longer read by this bean.
    */
   public String getIdCommerce()
   {
      String result = null;

      if (m_oid != null)
      {
         result = ((SurveillanceOID)m_oid).getIdCommerce();
      }
      else
      {
         result = m_strIdCommerce;
      }

      return(result);
   }

   public String getIdDuSurveille()
   {
      String result = null;

      if (m_oid != null)
      {
         result = ((SurveillanceOID)m_oid).getIdDuSurveille();
      }
      else
      {
         result = m_strIdDuSurveille;
      }

      return(result);
   }

   public void setLeveDeDoute(boolean p_bLeveDeDoute)
   {
      if (!areEqual(p_bLeveDeDoute, m_bLeveDeDoute))
      {
         setModified();
         m_bLeveDeDoute = p_bLeveDeDoute;
      }
   }

   public boolean getLeveDeDoute()
   {
      return(m_bLeveDeDoute);
   }

   public void setIntervenant(String p_strIntervenant)
   {
      if (!areEqual(p_strIntervenant, m_strIntervenant))
      {
         setModified();
         m_strIntervenant = p_strIntervenant;
      }
   }

   public String getIntervenant()
   {
      return(m_strIntervenant);
   }

   /**
    * Any ISurveillanceBean is compared value by value; other arguments, null included, go to
    * super.equals. Once a value differs, result stays false. The key parts are compared through
    * getters on both sides, so a key held in an OID counts the same as one held in fields.
    */
   public boolean equals(Object p_oObject)
   {
      boolean result = true;

      if (p_oObject instanceof ISurveillanceBean)
      {
         ISurveillanceBean oSurveillanceBean = (ISurveillanceBean)p_oObject;

         if (getIdCommerce() == null)
         {
            if (oSurveillanceBean.getIdCommerce() == null)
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
            result = result && (getIdCommerce().equals(oSurveillanceBean.getIdCommerce()));
         }

         if (getIdDuSurveille() == null)
         {
            if (oSurveillanceBean.getIdDuSurveille() == null)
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
            result = result && (getIdDuSurveille().equals(oSurveillanceBean.getIdDuSurveille()));
         }

         // Reads this bean's flag from the field but the other bean's through its getter. For this
         // class the two agree, since getLeveDeDoute returns the field.
         if (m_bLeveDeDoute != oSurveillanceBean.getLeveDeDoute())
         {
            result = false;
         }

         if (getIntervenant() == null)
         {
            if (oSurveillanceBean.getIntervenant() == null)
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
            result = result && (getIntervenant().equals(oSurveillanceBean.getIntervenant()));
         }

         return(result);
      }
      else
      {
         return super.equals(p_oObject);
      }
   }

   /**
    * The copy has no OID, so both key parts come from the plain fields, which take the source's
    * key parts even when the source keeps its key only in the OID.
    */
   public ISurveillanceBean copy()
   {
      SurveillanceBean oResult = new SurveillanceBean();

      oResult.m_strIdCommerce = getIdCommerce();
      oResult.m_strIdDuSurveille = getIdDuSurveille();
      oResult.m_bLeveDeDoute = m_bLeveDeDoute;
      oResult.m_strIntervenant = m_strIntervenant;

      return(oResult);
   }
}
