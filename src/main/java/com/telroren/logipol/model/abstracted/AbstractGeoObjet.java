/*
 * Business object around a bean that is set after construction. The final setter runs initBean and
 * then initProcess. Equality, hash code and OID are taken from the bean, with the OID copied out,
 * and the save authorization requires CREATION for a bean without OID and MODIFICATION otherwise.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GeoObjetRoles;
import com.telroren.logipol.model.bean.IGeoObjetBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoObjetBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractGeoObjet extends BusinessObject {
   static Class beanAccessorFactoryClass;
   /**
    * Remains null until setGeoObjetBean runs. hashCode, equals, getOID and hasOID all dereference
    * it.
    */
   private IGeoObjetBean m_bean;

   protected AbstractGeoObjet(IContext context) {
      super(context);
      // Runs during construction before any bean is attached, so overrides must not use getBean.
      this.initObject();
   }

   protected final IGeoObjetBeanAccessor getBeanAccessor() {
      return ((IBeanAccessorFactory)this.getContext().get(beanAccessorFactoryClass == null?(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createGeoObjetBeanAccessor();
   }

   protected final IGeoObjetBean getBean() {
      return this.m_bean;
   }

   protected void checkSaveAuthorization() throws UnauthorizedOperationException {
      if(this.getBean().getOID() != null) {
         // A non-null OID means MODIFICATION and a null OID means CREATION.
         this.checkAuthorization(GeoObjetRoles.MODIFICATION);
      } else {
         this.checkAuthorization(GeoObjetRoles.CREATION);
      }

   }

   public final void setGeoObjetBean(IGeoObjetBean bean) {
      this.m_bean = bean;
      this.initBean();

      try {
         // A WrappedException from the processes is logged at SEVERE and does not undo the bean
         // assignment.
         this.initProcess();
      } catch (WrappedException e) {
         this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l\'intialisation", e);
      }

   }

   public int hashCode() {
      return this.getBean().hashCode();
   }

   public boolean equals(Object obj) {
      if(obj instanceof AbstractGeoObjet) {
         AbstractGeoObjet bo = (AbstractGeoObjet)obj;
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
         // Returns copy() instead of the bean's own OID reference, and null stays null.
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
         // Rethrows whatever was caught, including the NoClassDefFoundError built above, without
         // declaring it.
         throw rethrow(t);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
      throw (T) x;
   }
}
