package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArrArreteRoles;
import com.telroren.logipol.model.bean.IArrArreteBean;
import com.telroren.logipol.model.bean.accessor.IArrArreteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * <code>AbstractArrArrete</code>
 * Classe de base du métier pour ArrArrete.
 */
public abstract class AbstractArrArrete extends BusinessObject {
  
  /**
   * Constructeur.
   */
  protected AbstractArrArrete(IContext context) {
    // initObject runs from the constructor before any bean is attached, so an override must not
    // call getBean(), which still returns null here.
    super(context);
    initObject();
  }
  
  /**
   * Renvoie l'accessor DAO dont on peut avoir besoin pour accèder aux
   * instances accessible à partir de l'instance courante.
   * 
   * @return IArrArreteBeanAccessor
   */
  protected final IArrArreteBeanAccessor getBeanAccessor() {
    // The factory class is resolved by name once and cached in a static field; concurrent first
    // calls all store the same Class.
    return ((IBeanAccessorFactory)getContext().get(
      (beanAccessorFactoryClass == null) ? (beanAccessorFactoryClass = loadClass(
        "com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))
        : beanAccessorFactoryClass)
      ).createArrArreteBeanAccessor();
  }
  static Class beanAccessorFactoryClass;
  
  /**
   * Renvoie le bean Java associé à l'instance de ArrArrete.
   * @return le bean associé à l'instance
   */
  protected final IArrArreteBean getBean() {
    return m_bean;
  }
  
  /**
   * Vérifie si la création/modification est autorisée
   * @throws UnauthorizedOperationException
   */
  protected void checkSaveAuthorization() throws UnauthorizedOperationException {
    // A null OID marks an unsaved bean, which needs the creation role; otherwise the modification
    // role is checked.
    if (getBean().getOID() != null) {
      checkAuthorization(ArrArreteRoles.MODIFICATION);
    } else {
      checkAuthorization(ArrArreteRoles.CREATION);
    }
  }
  
  /**
   * Associe le bean Java à l'instance de ArrArrete.
   */
  public final void setArrArreteBean(IArrArreteBean
    abean) {
    // Assign before initBean and initProcess, which may rely on getBean().
    m_bean = abean;
    initBean();
    try {
      initProcess();
    } catch (WrappedException we) {
      defaultLogger().log(Level.SEVERE,
        "Erreur de processeurs ? l'intialisation", we);
    }
  }
  
  /**
   * Hash and equality follow the bean, and both throw NullPointerException while no bean is set.
   */
  public int hashCode() {
    return getBean().hashCode();
  }
  
  public boolean equals(Object object) {
    if (object instanceof AbstractArrArrete) {
      AbstractArrArrete thing = (AbstractArrArrete)
           object;
      return getBean().equals(thing.getBean());
    }
    return super.equals(object);
  }
  
  protected void initObject() {
  }
  protected void initBean() {
  }
  
  /**
   *
   * @return une copie de l'identifiant de cet objet, ou null
   */
  public OID getOID() {
    final OID oid = getBean().getOID();
    // A copy keeps callers from changing the bean's identifier; null when there is no OID.
    return (oid != null) ? oid.copy() : null;
  }
  public boolean hasOID() {return getBean().hasOID(); }
  
  static Class loadClass(final java.lang.String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      // ClassNotFoundException is turned into an unchecked NoClassDefFoundError that keeps the
      // cause.
      final NoClassDefFoundError ncfe = new NoClassDefFoundError();
      ncfe.initCause(e);
      throw ncfe;
    }
  }
  
  private IArrArreteBean m_bean;
}
