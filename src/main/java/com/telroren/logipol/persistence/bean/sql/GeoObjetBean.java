/*
 * Models an object location as an id, X and Y coordinates and a locked flag, with modification
 * tracking from AbstractBean. The id is held in m_strIdObjet until a GeoObjetOID is set.
 * Afterwards it is read from that OID and setIdObjet throws, so the id must come before the OID.
 * All four values drive equals, hashCode and copy.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGeoObjetBean;
import com.telroren.logipol.model.oid.GeoObjetOID;
import com.telroren.util.HashToolkit;

public class GeoObjetBean extends AbstractBean implements IGeoObjetBean
{
   private OID m_oid;
   private String m_strIdObjet;
   private double m_dX;
   private double m_dY;
   private boolean m_bLocked;

   /**
    * Package-private constructor. Fields default to a null id and OID, 0.0 coordinates and
    * unlocked.
    */
   GeoObjetBean()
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
      // Null is refused too, since instanceof is false for it. Only swapping one OID for a
      // different one marks the bean modified.
      if (!(a_oOid instanceof GeoObjetOID))
         throw new InvalidOIDImplementationException("Error while setting OID GeoObjet, GeoObjetOID implementation is expected");

      if (m_oid != null && !m_oid.equals(a_oOid))
         setModified();

      m_oid = a_oOid;
   }

   public int hashCode()
   {
      // Seed 23 is folded with the id, X, Y and locked flag in order. The id comes through the
      // getter, so keyed beans hash the OID's id.
      return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdObjet()), getX()), getY()), getLocked());
   }

   public void setIdObjet(String a_strIdObjet)
   {
      // The id cannot be changed once the OID is attached.
      if (m_oid != null)
         throw new IllegalStateException("Can't do a set on a pk field when object already exist");

      if (!areEqual(a_strIdObjet, m_strIdObjet))
      {
         setModified();
         m_strIdObjet = a_strIdObjet;
      }
   }

   public String getIdObjet()
   {
      // The OID's id takes priority over m_strIdObjet, which is not synced.
      if (m_oid != null)
         return ((GeoObjetOID) m_oid).getIdObjet();

      return m_strIdObjet;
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
      if (a_o instanceof IGeoObjetBean)
      {
         IGeoObjetBean bean = (IGeoObjetBean) a_o;

         // A null id equals only a null id.
         if (getIdObjet() != null)
         {
            if (!getIdObjet().equals(bean.getIdObjet()))
               return false;
         }

         else if (bean.getIdObjet() != null)
            return false;

         // != treats 0.0 and -0.0 as equal.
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
    * Produces an OID-less bean carrying this bean's current id and values. Fields are assigned
    * directly, so setModified is not called.
    */
   public IGeoObjetBean copy()
   {
      GeoObjetBean bean = new GeoObjetBean();
      bean.m_strIdObjet = getIdObjet();
      bean.m_dX = m_dX;
      bean.m_dY = m_dY;
      bean.m_bLocked = m_bLocked;
      return bean;
   }

}
