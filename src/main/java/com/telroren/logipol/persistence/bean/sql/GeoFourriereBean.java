/*
 * Stores a pound-register location: a register id, X and Y coordinates and a locked flag, with
 * edits flagged through AbstractBean's setModified. Before a GeoFourriereOID is attached the id
 * lives in m_strIdRegistreFourriere. Afterwards it is read from the OID and setIdRegistreFourriere
 * throws, so the id is set first and the OID last. Equality, hashing and copying use the same four
 * values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGeoFourriereBean;
import com.telroren.logipol.model.oid.GeoFourriereOID;
import com.telroren.util.HashToolkit;

public class GeoFourriereBean extends AbstractBean implements IGeoFourriereBean
{
   private OID m_oid;
   private String m_strIdRegistreFourriere;
   private double m_dX;
   private double m_dY;
   private boolean m_bLocked;

   /**
    * Package-private; a new bean has a null id and OID, 0.0 coordinates and locked false.
    */
   GeoFourriereBean()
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
      // Throws for null or for any other OID type. Changing an already-set OID to a different one
      // marks the bean modified; the first OID does not.
      if (!(a_oOid instanceof GeoFourriereOID))
         throw new InvalidOIDImplementationException("Error while setting OID GeoFourriere, GeoFourriereOID implementation is expected");

      if (m_oid != null && !m_oid.equals(a_oOid))
         setModified();

      m_oid = a_oOid;
   }

   public int hashCode()
   {
      // Hashes id, X, Y and locked in that order, starting from 23. A keyed bean contributes its
      // OID's id.
      return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdRegistreFourriere()), getX()), getY()), getLocked());
   }

   public void setIdRegistreFourriere(String a_strIdRegistreFourriere)
   {
      // The key field is frozen once an OID exists.
      if (m_oid != null)
         throw new IllegalStateException("Can't do a set on a pk field when object already exist");

      if (!areEqual(a_strIdRegistreFourriere, m_strIdRegistreFourriere))
      {
         setModified();
         m_strIdRegistreFourriere = a_strIdRegistreFourriere;
      }
   }

   public String getIdRegistreFourriere()
   {
      // With an OID present, its id is returned and the raw field is ignored.
      if (m_oid != null)
         return ((GeoFourriereOID) m_oid).getIdRegistreFourriere();

      return m_strIdRegistreFourriere;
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
      if (a_o instanceof IGeoFourriereBean)
      {
         IGeoFourriereBean bean = (IGeoFourriereBean) a_o;

         // Ids match when both are null or when they are equal strings.
         if (getIdRegistreFourriere() != null)
         {
            if (!getIdRegistreFourriere().equals(bean.getIdRegistreFourriere()))
               return false;
         }

         else if (bean.getIdRegistreFourriere() != null)
            return false;

         // Primitive != counts 0.0 and -0.0 as equal.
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
    * Returns a bean without an OID whose raw id is this bean's current id (the OID's id when
    * keyed). Fields are assigned directly, bypassing the setters and setModified.
    */
   public IGeoFourriereBean copy()
   {
      GeoFourriereBean bean = new GeoFourriereBean();
      bean.m_strIdRegistreFourriere = getIdRegistreFourriere();
      bean.m_dX = m_dX;
      bean.m_dY = m_dY;
      bean.m_bLocked = m_bLocked;
      return bean;
   }

}
