/*
 * Keeps a geo record made of an id string, X and Y coordinates and a locked flag, and signals
 * edits through the inherited setModified. Until a GeoOtvOID is attached the id lives in
 * m_strIdOtv. After that, getIdOtv reads the OID and setIdOtv throws, so the id is set before the
 * key. equals, hashCode and copy all use these four values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGeoOtvBean;
import com.telroren.logipol.model.oid.GeoOtvOID;
import com.telroren.util.HashToolkit;

public class GeoOtvBean extends AbstractBean implements IGeoOtvBean
{
   private OID m_oid;
   private String m_strIdOtv;
   private double m_dX;
   private double m_dY;
   private boolean m_bLocked;

   /**
    * Only code in this package can create the bean. It starts with a null id and OID, 0.0
    * coordinates and unlocked.
    */
   GeoOtvBean()
   {

   }

   public boolean hasOID()
   {
      return true;
   }

   public OID getOID()
   {
      return m_oid;
   }

   public void setOID(OID a_oOid)
   {
      // A null OID throws as well. The first OID does not mark the bean modified; replacing it
      // with an unequal one does.
      if (!(a_oOid instanceof GeoOtvOID))
         throw new InvalidOIDImplementationException("Error while setting OID GeoOtv, GeoOtvOID implementation is expected");

      if (m_oid != null && !m_oid.equals(a_oOid))
         setModified();

      m_oid = a_oOid;
   }

   public int hashCode()
   {
      // Hashes the id, X, Y and locked flag in order from seed 23, taking the id through the
      // getter.
      return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdOtv()), getX()), getY()), getLocked());
   }

   public void setIdOtv(String a_strIdOtv)
   {
      // Once keyed, the id is fixed by the OID.
      if (m_oid != null)
         throw new IllegalStateException("Can't do a set on a pk field when object already exist");

      if (!areEqual(a_strIdOtv, m_strIdOtv))
      {
         setModified();
         m_strIdOtv = a_strIdOtv;
      }
   }

   public String getIdOtv()
   {
      // Returns the OID's id when present; setOID never writes the raw field.
      if (m_oid != null)
         return ((GeoOtvOID) m_oid).getIdOtv();

      return m_strIdOtv;
   }

   public void setX(double a_dX)
   {
      if (!areEqual(a_dX, m_dX))
      {
         setModified();
         m_dX = a_dX;
      }
   }

   public double getX()
   {
      return m_dX;
   }

   public void setY(double a_dY)
   {
      if (!areEqual(a_dY, m_dY))
      {
         setModified();
         m_dY = a_dY;
      }
   }

   public double getY()
   {
      return m_dY;
   }

   public void setLocked(boolean a_bLocked)
   {
      if (!areEqual(a_bLocked, m_bLocked))
      {
         setModified();
         m_bLocked = a_bLocked;
      }
   }

   public boolean getLocked()
   {
      return m_bLocked;
   }

   public boolean equals(Object a_o)
   {
      if (a_o instanceof IGeoOtvBean)
      {
         IGeoOtvBean bean = (IGeoOtvBean) a_o;

         // Null-safe: both null match, and a single null is a mismatch.
         if (getIdOtv() != null)
         {
            if (!getIdOtv().equals(bean.getIdOtv()))
               return false;
         }

         else if (bean.getIdOtv() != null)
            return false;

         // The primitive comparison counts 0.0 and -0.0 as the same.
         if (m_dX != bean.getX())
            return false;

         if (m_dY != bean.getY())
            return false;

         if (m_bLocked != bean.getLocked())
            return false;

         return true;
      }

      else
         return super.equals(a_o);
   }

   /**
    * Creates an unkeyed bean holding getIdOtv() and the current coordinates and flag. Direct field
    * writes avoid setModified.
    */
   public IGeoOtvBean copy()
   {
      GeoOtvBean bean = new GeoOtvBean();
      bean.m_strIdOtv = getIdOtv();
      bean.m_dX = m_dX;
      bean.m_dY = m_dY;
      bean.m_bLocked = m_bLocked;
      return bean;
   }

}
