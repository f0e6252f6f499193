/*
 * Keeps a grievance-geo record (id, X, Y, locked flag) and marks it modified through
 * AbstractBean's setModified when a value changes. The id is read from m_strIdDoleance until a
 * GeoDoleanceOID is set, and from the OID afterwards. After that point setIdDoleance throws, so
 * callers fill the id first and attach the key last. Equality, hashing and copying all rely on
 * these same four values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IGeoDoleanceBean;
import com.telroren.logipol.model.oid.GeoDoleanceOID;
import com.telroren.util.HashToolkit;

public class GeoDoleanceBean extends AbstractBean implements IGeoDoleanceBean
{
   private OID m_oid;
   private String m_strIdDoleance;
   private double m_dX;
   private double m_dY;
   private boolean m_bLocked;

   /**
    * Only code in this package can construct one. It starts with a null id and OID, zero
    * coordinates and an unlocked state.
    */
   GeoDoleanceBean()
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
      // instanceof is false for null, so a null OID throws here too. The modified flag is raised
      // only when a different OID replaces one already present.
      if (!(a_oOid instanceof GeoDoleanceOID))
         throw new InvalidOIDImplementationException("Error while setting OID GeoDoleance, GeoDoleanceOID implementation is expected");

      if (m_oid != null && !m_oid.equals(a_oOid))
         setModified();

      m_oid = a_oOid;
   }

   public int hashCode()
   {
      // Starts from 23 and hashes the id, X, Y and locked flag in turn, matching the fields equals
      // checks. For a keyed bean the id is the OID's.
      return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdDoleance()), getX()), getY()), getLocked());
   }

   public void setIdDoleance(String a_strIdDoleance)
   {
      // The primary key cannot change after the OID exists.
      if (m_oid != null)
         throw new IllegalStateException("Can't do a set on a pk field when object already exist");

      if (!areEqual(a_strIdDoleance, m_strIdDoleance))
      {
         setModified();
         m_strIdDoleance = a_strIdDoleance;
      }
   }

   public String getIdDoleance()
   {
      // While keyed, the OID's id is returned even if m_strIdDoleance holds another value, because
      // setOID never syncs the field.
      if (m_oid != null)
         return ((GeoDoleanceOID) m_oid).getIdDoleance();

      return m_strIdDoleance;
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
      if (a_o instanceof IGeoDoleanceBean)
      {
         IGeoDoleanceBean bean = (IGeoDoleanceBean) a_o;

         // Both ids null counts as a match; exactly one null is a mismatch.
         if (getIdDoleance() != null)
         {
            if (!getIdDoleance().equals(bean.getIdDoleance()))
               return false;
         }

         else if (bean.getIdDoleance() != null)
            return false;

         // Coordinates compare with !=, which treats 0.0 and -0.0 as the same.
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

   public IGeoDoleanceBean copy()
   {
      // The copy has no OID; its raw id field takes this bean's getIdDoleance().
      GeoDoleanceBean bean = new GeoDoleanceBean();
      // Fields are copied by direct assignment, so setModified is not triggered on the new bean.
      bean.m_strIdDoleance = getIdDoleance();
      bean.m_dX = m_dX;
      bean.m_dY = m_dY;
      bean.m_bLocked = m_bLocked;
      return bean;
   }

}
