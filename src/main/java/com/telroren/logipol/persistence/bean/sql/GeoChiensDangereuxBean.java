/*
 * Holds one record made of an id string, X and Y coordinates and a locked flag, and records edits
 * through the inherited setModified. The id sits in m_strIdChien until an OID is attached. From
 * then on getIdChien reads it from the GeoChiensDangereuxOID and setIdChien throws, so the id has
 * to be set before setOID. equals, hashCode and copy all work from the same four values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGeoChiensDangereuxBean;
import com.telroren.logipol.model.oid.GeoChiensDangereuxOID;
import com.telroren.util.HashToolkit;

public class GeoChiensDangereuxBean extends AbstractBean implements IGeoChiensDangereuxBean
{
   private OID m_oid;
   private String m_strIdChien;
   private double m_dX;
   private double m_dY;
   private boolean m_bLocked;

   /**
    * Package-private, so only classes in this package can create the bean. Fields start at their
    * defaults: null id and OID, 0.0 coordinates, unlocked.
    */
   GeoChiensDangereuxBean()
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
      // A null argument also fails this instanceof test and throws. Only replacing an existing,
      // different OID marks the bean modified; the first assignment does not.
      if (!(a_oOid instanceof GeoChiensDangereuxOID))
         throw new InvalidOIDImplementationException("Error while setting OID GeoChiensDangereux, GeoChiensDangereuxOID implementation is expected");

      if (m_oid != null && !m_oid.equals(a_oOid))
         setModified();

      m_oid = a_oOid;
   }

   public int hashCode()
   {
      // Folds the id, X, Y and locked flag into seed 23, in that order. The id comes through the
      // getter, so a keyed bean hashes its OID's id.
      return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdChien()), getX()), getY()), getLocked());
   }

   public void setIdChien(String a_strIdChien)
   {
      // Once keyed, the OID owns the id, so the raw field is frozen.
      if (m_oid != null)
         throw new IllegalStateException("Can't do a set on a pk field when object already exist");

      if (!areEqual(a_strIdChien, m_strIdChien))
      {
         setModified();
         m_strIdChien = a_strIdChien;
      }
   }

   public String getIdChien()
   {
      if (m_oid != null)
         return ((GeoChiensDangereuxOID) m_oid).getIdChien();

      return m_strIdChien;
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
      if (a_o instanceof IGeoChiensDangereuxBean)
      {
         IGeoChiensDangereuxBean bean = (IGeoChiensDangereuxBean) a_o;

         // Null-safe id check: two null ids match, but a null id never matches a non-null one.
         if (getIdChien() != null)
         {
            if (!getIdChien().equals(bean.getIdChien()))
               return false;
         }

         else if (bean.getIdChien() != null)
            return false;

         // Primitive != is used here, so 0.0 and -0.0 count as equal.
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

   public IGeoChiensDangereuxBean copy()
   {
      // The copy carries no OID, so it starts as a new, unkeyed bean whose raw id field takes
      // this bean's getIdChien().
      GeoChiensDangereuxBean bean = new GeoChiensDangereuxBean();
      // Direct field writes skip the setters, so building the copy never calls setModified.
      bean.m_strIdChien = getIdChien();
      bean.m_dX = m_dX;
      bean.m_dY = m_dY;
      bean.m_bLocked = m_bLocked;
      return bean;
   }

}
