/*
 * Base business object around a bean that is supplied after construction. Its setter runs initBean
 * then initProcess. Equality and hashing delegate to the bean, getOID hands out a copy, and the
 * save check chooses CREATION or MODIFICATION from the bean's OID.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GeoDoleanceRoles;
import com.telroren.logipol.model.bean.IGeoDoleanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoDoleanceBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractGeoDoleance extends BusinessObject {
   /**
    * Class key for the context lookup. It is resolved on the first getBeanAccessor call and reused
    * afterwards.
    */
   static Class beanAccessorFactoryClass;
   private IGeoDoleanceBean m_bean;

   protected AbstractGeoDoleance(IContext context) {
      super(context);
      this.initObject();
   }

   protected final IGeoDoleanceBeanAccessor getBeanAccessor() {
      return ((IBeanAccessorFactory)this.getContext().get(beanAccessorFactoryClass == null?(beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):beanAccessorFactoryClass)).createGeoDoleanceBeanAccessor();
   }

   protected final IGeoDoleanceBean getBean() {
      return this.m_bean;
   }

   protected void checkSaveAuthorization() throws UnauthorizedOperationException {
      // Example: a bean whose getOID returns null is checked against CREATION, and any other bean
      // is checked against MODIFICATION.
      if(this.getBean().getOID() != null) {
         this.checkAuthorization(GeoDoleanceRoles.MODIFICATION);
      } else {
         this.checkAuthorization(GeoDoleanceRoles.CREATION);
      }

   }

   public final void setGeoDoleanceBean(IGeoDoleanceBean bean) {
      this.m_bean = bean;
      this.initBean();

      try {
         // Runs only after initBean, so processes see a fully initialised bean. A WrappedException
         // is logged, not propagated.
         this.initProcess();
      } catch (WrappedException e) {
         this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l\'intialisation", e);
      }

   }

   public int hashCode() {
      return this.getBean().hashCode();
   }

   public boolean equals(Object obj) {
      // Two wrappers holding equal beans are equal, which keeps this consistent with hashCode.
      if(obj instanceof AbstractGeoDoleance) {
         AbstractGeoDoleance bo = (AbstractGeoDoleance)obj;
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
            // Converts the checked ClassNotFoundException into NoClassDefFoundError with the
            // original as its cause.
            throw new NoClassDefFoundError().initCause(e);
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
      // The unchecked cast to T is erased, so x is thrown as it is. The declared return value is
      // never produced.
      throw (T) x;
   }
}
