/*
 * Holds a bean inside a business object. The bean is set after construction by a final setter that
 * calls initBean and then initProcess. Hash code, equality and OID come from the bean, and the
 * save authorization asks for CREATION when the bean has no OID and for MODIFICATION otherwise.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GeoEtablissementRoles;
import com.telroren.logipol.model.bean.IGeoEtablissementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoEtablissementBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractGeoEtablissement extends BusinessObject {
   static Class beanAccessorFactoryClass;
   /**
    * Null until setGeoEtablissementBean is called, and every method reading it assumes it is set.
    */
   private IGeoEtablissementBean m_bean;

   protected AbstractGeoEtablissement(IContext context) {
      super(context);
      // Called from the constructor before the bean exists and before subclass fields are
      // initialised.
      this.initObject();
   }

   protected final IGeoEtablissementBeanAccessor getBeanAccessor() {
      // Looks up the accessor factory in the context, keyed by the cached interface Class, casts
      // it and asks it for this type's accessor.
      return ((IBeanAccessorFactory)this.getContext().get(beanAccessorFactoryClass == null?(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createGeoEtablissementBeanAccessor();
   }

   protected final IGeoEtablissementBean getBean() {
      return this.m_bean;
   }

   protected void checkSaveAuthorization() throws UnauthorizedOperationException {
      if(this.getBean().getOID() != null) {
         this.checkAuthorization(GeoEtablissementRoles.MODIFICATION);
      } else {
         this.checkAuthorization(GeoEtablissementRoles.CREATION);
      }

   }

   public final void setGeoEtablissementBean(IGeoEtablissementBean bean) {
      this.m_bean = bean;
      this.initBean();

      try {
         // Errors from processes are logged at SEVERE and swallowed, and the bean assignment above
         // is kept.
         this.initProcess();
      } catch (WrappedException e) {
         this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l\'intialisation", e);
      }

   }

   public int hashCode() {
      return this.getBean().hashCode();
   }

   public boolean equals(Object obj) {
      if(obj instanceof AbstractGeoEtablissement) {
         AbstractGeoEtablissement bo = (AbstractGeoEtablissement)obj;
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
         // Callers receive copy() of the OID instead of the bean's instance, and null is returned
         // unchanged.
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
         // Catches everything, including the NoClassDefFoundError built just above, and rethrows
         // it without a checked-exception declaration.
         throw rethrow(t);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
      throw (T) x;
   }
}
