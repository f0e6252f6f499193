/*
 * Wraps a calibre-type bean as a business object whose identity, hash and equality all come from
 * that bean. Construction runs initObject before any bean exists; setTypeCalibreBean then attaches
 * the bean and runs initBean followed by initProcess. Until that setter is called, every
 * bean-backed method hits a null bean and throws NullPointerException. The save check picks a role
 * from whether the bean already carries an OID.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.TypeCalibreRoles;
import com.telroren.logipol.model.bean.ITypeCalibreBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeCalibreBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractTypeCalibre extends BusinessObject {

      protected AbstractTypeCalibre(IContext context) {
         super(context);
         initObject();
      }

      private ITypeCalibreBean m_bean;
      /**
       * The bean is stored first so that initBean and initProcess can both read it. A
       * WrappedException from initProcess is only logged, so the caller never learns that
       * initialisation failed.
       */
      public final void setTypeCalibreBean(ITypeCalibreBean bean) {
         m_bean = bean;
         initBean();
         try {
       initProcess();
      } catch (WrappedException e) {
       defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
      }
      }
 
      /** Context key of the accessor factory, resolved lazily by name. */
      static Class iBeanAccessorFactoryClass;
      protected final ITypeCalibreBeanAccessor getBeanAccessor() {
         // Only the first call resolves the class by name; later calls reuse the static field
         // shared by all instances. The factory found in the context is asked for a new accessor
         // on every call.
         return ((IBeanAccessorFactory)getContext().get(iBeanAccessorFactoryClass == null ? iBeanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : iBeanAccessorFactoryClass)).createTypeCalibreBeanAccessor();
      }

      protected final ITypeCalibreBean getBean() {
         return m_bean;
      }

      public OID getOID() {
          OID oid =  getBean().getOID();
          if (oid != null) {
              return oid.copy();
          }
          return null;
      }
      
      public boolean hasOID() {
          return getBean().hasOID();
      }

      /** Hook called from the constructor. */
      protected void initObject() {
      }
      
      /** Initialisation d'ordre interne du bean
       */
      protected void initBean() {
      }

      @Override
      protected void checkSaveAuthorization() throws UnauthorizedOperationException {
          // An OID of null means the bean was never saved, so the CREATION role is required;
          // otherwise the MODIFICATION role is required.
          if (getBean().getOID() != null) {
              checkAuthorization(TypeCalibreRoles.MODIFICATION);
          }
          else {
              checkAuthorization(TypeCalibreRoles.CREATION);
          }
      }

      public int hashCode() {
          return getBean().hashCode();
      }
      
      /**
       * Matches hashCode, since both delegate to the bean. Objects that are not of this type fall
       * back to BusinessObject's equals.
       */
      public boolean equals(Object obj) {
          if (obj instanceof AbstractTypeCalibre) {
              AbstractTypeCalibre bo = (AbstractTypeCalibre) obj;
              return (getBean().equals(bo.getBean()));
          }
          return super.equals(obj);
      }
      
    /**
     * Rethrows the checked ClassNotFoundException as a NoClassDefFoundError with the cause
     * attached, so callers need not declare it.
     */
    static Class classForName(String name) {try {return Class.forName(name);} catch (ClassNotFoundException e) {throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);}}
}
