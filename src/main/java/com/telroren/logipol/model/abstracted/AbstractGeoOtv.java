/*
 * Wraps a bean in a business object, with the bean supplied by a final setter that calls initBean
 * and then initProcess. Identity and hash code follow the bean, getOID returns a copy, and the
 * save check demands CREATION or MODIFICATION according to whether the bean has an OID.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GeoOtvRoles;
import com.telroren.logipol.model.bean.IGeoOtvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoOtvBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractGeoOtv extends BusinessObject {
   static Class beanAccessorFactoryClass;
   /**
    * Null until setGeoOtvBean is called. Methods reading the bean throw NullPointerException
    * before then.
    */
   private IGeoOtvBean m_bean;

   protected AbstractGeoOtv(IContext context) {
      super(context);
      // Called from the constructor ahead of subclass field initializers and before the bean
      // exists.
      this.initObject();
   }

   protected final IGeoOtvBeanAccessor getBeanAccessor() {
      // Fetches the accessor factory from the context, keyed by the cached Class, and asks it for
      // this type's accessor.
      return ((IBeanAccessorFactory)this.getContext().get(beanAccessorFactoryClass == null?(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createGeoOtvBeanAccessor();
   }

   protected final IGeoOtvBean getBean() {
      return this.m_bean;
   }

   protected void checkSaveAuthorization() throws UnauthorizedOperationException {
      if(this.getBean().getOID() != null) {
         this.checkAuthorization(GeoOtvRoles.MODIFICATION);
      } else {
         this.checkAuthorization(GeoOtvRoles.CREATION);
      }

   }

   public final void setGeoOtvBean(IGeoOtvBean bean) {
      this.m_bean = bean;
      this.initBean();

      try {
         // A WrappedException is logged at SEVERE and swallowed, so the setter always completes
         // once initBean returns.
         this.initProcess();
      } catch (WrappedException e) {
         this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l\'intialisation", e);
      }

   }

   public int hashCode() {
      return this.getBean().hashCode();
   }

   public boolean equals(Object obj) {
      if(obj instanceof AbstractGeoOtv) {
         AbstractGeoOtv bo = (AbstractGeoOtv)obj;
         // Equality delegates to the bean, consistent with hashCode also using the bean.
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
            throw new NoClassDefFoundError().initCause(e);
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
      // With T inferred as RuntimeException, the erased cast lets x leave unchanged and
      // undeclared.
      throw (T) x;
   }
}
