/*
 * Wraps one bean as a business object, with the bean attached after construction through the final
 * setter, which runs initBean and then initProcess. Equality, hash code and OID are all read from
 * that bean. The save check picks the creation or modification role from whether the bean has an
 * OID.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GeoChiensDangereuxRoles;
import com.telroren.logipol.model.bean.IGeoChiensDangereuxBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoChiensDangereuxBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractGeoChiensDangereux extends BusinessObject {
   static Class beanAccessorFactoryClass;
   /**
    * Stays null until setGeoChiensDangereuxBean runs, so getBean callers such as hashCode, equals
    * and getOID throw NullPointerException before then.
    */
   private IGeoChiensDangereuxBean m_bean;

   protected AbstractGeoChiensDangereux(IContext context) {
      super(context);
      // Runs before subclass field initializers and before any bean is set, so overrides must not
      // call getBean.
      this.initObject();
   }

   protected final IGeoChiensDangereuxBeanAccessor getBeanAccessor() {
      return ((IBeanAccessorFactory)this.getContext().get(beanAccessorFactoryClass == null?(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createGeoChiensDangereuxBeanAccessor();
   }

   protected final IGeoChiensDangereuxBean getBean() {
      return this.m_bean;
   }

   protected void checkSaveAuthorization() throws UnauthorizedOperationException {
      // A non-null OID selects MODIFICATION, and a null OID selects CREATION.
      if(this.getBean().getOID() != null) {
         this.checkAuthorization(GeoChiensDangereuxRoles.MODIFICATION);
      } else {
         this.checkAuthorization(GeoChiensDangereuxRoles.CREATION);
      }

   }

   public final void setGeoChiensDangereuxBean(IGeoChiensDangereuxBean bean) {
      this.m_bean = bean;
      this.initBean();

      try {
         // A WrappedException here is logged at SEVERE and swallowed, so the bean stays set and
         // the setter returns normally.
         this.initProcess();
      } catch (WrappedException e) {
         this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l\'intialisation", e);
      }

   }

   public int hashCode() {
      return this.getBean().hashCode();
   }

   public boolean equals(Object obj) {
      if(obj instanceof AbstractGeoChiensDangereux) {
         AbstractGeoChiensDangereux bo = (AbstractGeoChiensDangereux)obj;
         return this.getBean().equals(bo.getBean());
      } else {
         return super.equals(obj);
      }
   }

   protected void initObject() {
   }

   protected void initBean() {
   }

   public OID getOID() {
      OID oid = this.getBean().getOID();
      if(oid != null) {
         // Returns the result of copy() rather than the bean's own OID reference, and a null OID
         // passes through unchanged.
         oid = oid.copy();
      }

      return oid;
   }

   public boolean hasOID() {
      return this.getBean().hasOID();
   }

   static Class classForName(String name) {
      try {
         try {
            return Class.forName(name);
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError().initCause(e);
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
      // T is inferred as RuntimeException at the call site, so x leaves unchanged and unchecked.
      // The return type only lets callers write throw rethrow(t).
      throw (T) x;
   }
}
