/*
 * Holds a geo record keyed by an id string, with X and Y coordinates and a locked flag, and flags
 * changes via the inherited setModified. m_strIdMc serves until a GeoMcOID is attached. From then
 * on getIdMc returns the OID's id and setIdMc throws, so the order is id first, OID second.
 * equals, hashCode and copy share these four values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGeoMcBean;
import com.telroren.logipol.model.oid.GeoMcOID;
import com.telroren.util.HashToolkit;

public class GeoMcBean extends AbstractBean implements IGeoMcBean
{
   private OID m_oid;
   private String m_strIdMc;
   private double m_dX;
   private double m_dY;
   private boolean m_bLocked;

   /**
    * Only this package may instantiate. The starting state is a null id and OID, zero coordinates
    * and unlocked.
    */
   GeoMcBean()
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
      // Null fails the instanceof check and throws. Only replacing an existing, unequal OID sets
      // the modified state.
      if (!(a_oOid instanceof GeoMcOID))
         throw new InvalidOIDImplementationException("Error while setting OID GeoMc, GeoMcOID implementation is expected");

      if (m_oid != null && !m_oid.equals(a_oOid))
         setModified();

      m_oid = a_oOid;
   }

   public int hashCode()
   {
      // Chains the id, X, Y and locked flag onto seed 23, with the same values equals checks.
      return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdMc()), getX()), getY()), getLocked());
   }

   public void setIdMc(String a_strIdMc)
   {
      // The primary key is immutable after keying.
      if (m_oid != null)
         throw new IllegalStateException("Can't do a set on a pk field when object already exist");

      if (!areEqual(a_strIdMc, m_strIdMc))
      {
         setModified();
         m_strIdMc = a_strIdMc;
      }
   }

   public String getIdMc()
   {
      // The OID's id overrides the raw field, which setOID leaves untouched.
      if (m_oid != null)
         return ((GeoMcOID) m_oid).getIdMc();

      return m_strIdMc;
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
      if (a_o instanceof IGeoMcBean)
      {
         IGeoMcBean bean = (IGeoMcBean) a_o;

         // Two null ids match; one null and one non-null do not.
         if (getIdMc() != null)
         {
            if (!getIdMc().equals(bean.getIdMc()))
               return false;
         }

         else if (bean.getIdMc() != null)
            return false;

         // Using != makes 0.0 and -0.0 compare equal.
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
    * The result has no OID and takes getIdMc() as its raw id, so a keyed source yields an unkeyed
    * copy. Direct field writes skip setModified.
    */
   public IGeoMcBean copy()
   {
      GeoMcBean bean = new GeoMcBean();
      bean.m_strIdMc = getIdMc();
      bean.m_dX = m_dX;
      bean.m_dY = m_dY;
      bean.m_bLocked = m_bLocked;
      return bean;
   }

}
