/*
 * Business object backed by a bean that is attached through the final setter, which runs initBean
 * and then initProcess. Identity and hash code follow the bean, getOID returns a copy, and the
 * save check picks CREATION for a bean without OID and MODIFICATION otherwise.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GeoFourriereRoles;
import com.telroren.logipol.model.bean.IGeoFourriereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoFourriereBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractGeoFourriere extends BusinessObject {
   static Class beanAccessorFactoryClass;
   /**
    * Set lazily on the first accessor request and shared by all instances afterwards as the
    * context lookup key.
    */
   private IGeoFourriereBean m_bean;

   protected AbstractGeoFourriere(IContext context) {
      super(context);
      // Runs inside the constructor before any bean is set, so overrides must not call getBean.
      this.initObject();
   }

   protected final IGeoFourriereBeanAccessor getBeanAccessor() {
      return ((IBeanAccessorFactory)this.getContext().get(beanAccessorFactoryClass == null?(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createGeoFourriereBeanAccessor();
   }

   protected final IGeoFourriereBean getBean() {
      return this.m_bean;
   }

   protected void checkSaveAuthorization() throws UnauthorizedOperationException {
      // A null OID leads to the CREATION role and a present one to MODIFICATION.
      if(this.getBean().getOID() != null) {
         this.checkAuthorization(GeoFourriereRoles.MODIFICATION);
      } else {
         this.checkAuthorization(GeoFourriereRoles.CREATION);
      }

   }

   public final void setGeoFourriereBean(IGeoFourriereBean bean) {
      this.m_bean = bean;
      this.initBean();

      try {
         // A WrappedException from initProcess is logged at SEVERE and not rethrown, so callers of
         // the setter never see it.
         this.initProcess();
      } catch (WrappedException e) {
         this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l\'intialisation", e);
      }

   }

   public int hashCode() {
      // Delegates to the bean so that equal beans give equal hash codes, matching equals. It
      // throws NullPointerException before a bean is set.
      return this.getBean().hashCode();
   }

   public boolean equals(Object obj) {
      if(obj instanceof AbstractGeoFourriere) {
         AbstractGeoFourriere bo = (AbstractGeoFourriere)obj;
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
      // Type inference makes T RuntimeException, so the throwable escapes unchecked while callers
      // still write throw rethrow(t).
      throw (T) x;
   }
}
