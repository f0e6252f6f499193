/*
 * Represents an establishment location as an id, X and Y coordinates and a locked flag, with
 * change tracking inherited from AbstractBean. m_strIdEtablissement carries the id only until a
 * GeoEtablissementOID is attached. After that, getIdEtablissement answers from the OID and
 * setIdEtablissement rejects every call, so the id must be assigned before the key. equals,
 * hashCode and copy share the same four values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGeoEtablissementBean;
import com.telroren.logipol.model.oid.GeoEtablissementOID;
import com.telroren.util.HashToolkit;

public class GeoEtablissementBean extends AbstractBean implements IGeoEtablissementBean
{
   private OID m_oid;
   private String m_strIdEtablissement;
   private double m_dX;
   private double m_dY;
   private boolean m_bLocked;

   /**
    * Package-private constructor. Defaults are a null id and OID, 0.0 for X and Y, and not locked.
    */
   GeoEtablissementBean()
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
      // Rejects null as well as any other OID type. setModified fires only when an OID already
      // exists and the new one is not equal to it. Setting the first OID leaves the modified state
      // alone.
      if (!(a_oOid instanceof GeoEtablissementOID))
         throw new InvalidOIDImplementationException("Error while setting OID GeoEtablissement, GeoEtablissementOID implementation is expected");

      if (m_oid != null && !m_oid.equals(a_oOid))
         setModified();

      m_oid = a_oOid;
   }

   public int hashCode()
   {
      // Seed 23 is combined with the id, then X, then Y, then locked. These are the fields equals
      // compares, and the id is read through the getter so a keyed bean hashes the OID's value.
      return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdEtablissement()), getX()), getY()), getLocked());
   }

   public void setIdEtablissement(String a_strIdEtablissement)
   {
      // After keying, the id belongs to the OID and may not be reassigned.
      if (m_oid != null)
         throw new IllegalStateException("Can't do a set on a pk field when object already exist");

      if (!areEqual(a_strIdEtablissement, m_strIdEtablissement))
      {
         setModified();
         m_strIdEtablissement = a_strIdEtablissement;
      }
   }

   public String getIdEtablissement()
   {
      // The OID takes precedence, since the raw field is not updated when the OID is set.
      if (m_oid != null)
         return ((GeoEtablissementOID) m_oid).getIdEtablissement();

      return m_strIdEtablissement;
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
      if (a_o instanceof IGeoEtablissementBean)
      {
         IGeoEtablissementBean bean = (IGeoEtablissementBean) a_o;

         // Null-safe: a null id equals only another null id.
         if (getIdEtablissement() != null)
         {
            if (!getIdEtablissement().equals(bean.getIdEtablissement()))
               return false;
         }

         else if (bean.getIdEtablissement() != null)
            return false;

         // The != comparison makes 0.0 and -0.0 equal.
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

   public IGeoEtablissementBean copy()
   {
      // Copy gets no OID, so it is unkeyed and uses the raw id field, which takes this bean's
      // getIdEtablissement().
      GeoEtablissementBean bean = new GeoEtablissementBean();
      // Written straight to the fields, so no setModified call happens while copying.
      bean.m_strIdEtablissement = getIdEtablissement();
      bean.m_dX = m_dX;
      bean.m_dY = m_dY;
      bean.m_bLocked = m_bLocked;
      return bean;
   }

}
