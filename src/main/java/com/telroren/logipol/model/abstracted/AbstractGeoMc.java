/*
 * Wraps a bean that is attached after construction. The final setter stores it, then calls
 * initBean and initProcess in that order. Equality and hashing defer to the bean, getOID copies
 * the bean's OID, and the save check uses CREATION or MODIFICATION depending on whether that OID
 * is null.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GeoMcRoles;
import com.telroren.logipol.model.bean.IGeoMcBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoMcBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractGeoMc extends BusinessObject {
   /**
    * Filled on the first getBeanAccessor call and reused afterwards. It is the key used to fetch
    * the factory from the context.
    */
   static Class beanAccessorFactoryClass;
   private IGeoMcBean m_bean;

   protected AbstractGeoMc(IContext context) {
      super(context);
      // Invoked before the bean is set and before subclass fields exist, so it cannot rely on
      // either.
      this.initObject();
   }

   protected final IGeoMcBeanAccessor getBeanAccessor() {
      return ((IBeanAccessorFactory)this.getContext().get(beanAccessorFactoryClass == null?(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createGeoMcBeanAccessor();
   }

   protected final IGeoMcBean getBean() {
      return this.m_bean;
   }

   protected void checkSaveAuthorization() throws UnauthorizedOperationException {
      // Example: a fresh bean with a null OID requires CREATION, and a bean with an OID requires
      // MODIFICATION.
      if(this.getBean().getOID() != null) {
         this.checkAuthorization(GeoMcRoles.MODIFICATION);
      } else {
         this.checkAuthorization(GeoMcRoles.CREATION);
      }

   }

   public final void setGeoMcBean(IGeoMcBean bean) {
      this.m_bean = bean;
      this.initBean();

      try {
         // initProcess follows initBean. A WrappedException is logged at SEVERE and swallowed.
         this.initProcess();
      } catch (WrappedException e) {
         this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l\'intialisation", e);
      }

   }

   public int hashCode() {
      return this.getBean().hashCode();
   }

   public boolean equals(Object obj) {
      if(obj instanceof AbstractGeoMc) {
         AbstractGeoMc bo = (AbstractGeoMc)obj;
         // Wrappers are equal when their beans are equal, and hashCode uses the bean for the same
         // reason.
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
            // A missing class surfaces as NoClassDefFoundError carrying the ClassNotFoundException
            // as its cause.
            throw new NoClassDefFoundError().initCause(e);
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
      throw (T) x;
   }
}
