package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArrCatalogueArreteRoles;
import com.telroren.logipol.model.bean.IArrCatalogueArreteBean;
import com.telroren.logipol.model.bean.accessor.IArrCatalogueArreteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * <code>AbstractArrCatalogueArrete</code>
 * Classe de base du métier pour ArrCatalogueArrete.
 */
public abstract class AbstractArrCatalogueArrete extends BusinessObject {
  
  /**
   * Constructeur.
   */
  protected AbstractArrCatalogueArrete(IContext context) {
    // The constructor calls initObject before a bean is attached; getBean() returns null during
    // it.
    super(context);
    initObject();
  }
  
  /**
   * Renvoie l'accessor DAO dont on peut avoir besoin pour accèder aux
   * instances accessible à partir de l'instance courante.
   * 
   * @return IArrCatalogueArreteBeanAccessor
   */
  protected final IArrCatalogueArreteBeanAccessor getBeanAccessor() {
    // The IBeanAccessorFactory class is loaded by name once and cached statically; a race just
    // stores the same Class again.
    return ((IBeanAccessorFactory)getContext().get(
      (beanAccessorFactoryClass == null) ? (beanAccessorFactoryClass = loadClass(
        "com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))
        : beanAccessorFactoryClass)
      ).createArrCatalogueArreteBeanAccessor();
  }
  static Class beanAccessorFactoryClass;
  
  /**
   * Renvoie le bean Java associé à l'instance de ArrCatalogueArrete.
   * @return le bean associé à l'instance
   */
  protected final IArrCatalogueArreteBean getBean() {
    return m_bean;
  }
  
  /**
   * Vérifie si la création/modification est autorisée
   * @throws UnauthorizedOperationException
   */
  protected void checkSaveAuthorization() throws UnauthorizedOperationException {
    // Save permission depends on whether the bean already has an identifier: MODIFICATION if
    // present, CREATION if not.
    if (getBean().getOID() != null) {
      checkAuthorization(ArrCatalogueArreteRoles.MODIFICATION);
    } else {
      checkAuthorization(ArrCatalogueArreteRoles.CREATION);
    }
  }
  
  /**
   * Associe le bean Java à l'instance de ArrCatalogueArrete.
   */
  public final void setArrCatalogueArreteBean(IArrCatalogueArreteBean
    abean) {
    // m_bean must be assigned before initBean and initProcess, which may read it.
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
   * Hash code and equality are delegated to the bean, and throw NullPointerException before a bean
   * is set.
   */
  public int hashCode() {
    return getBean().hashCode();
  }
  
  public boolean equals(Object object) {
    if (object instanceof AbstractArrCatalogueArrete) {
      AbstractArrCatalogueArrete thing = (AbstractArrCatalogueArrete)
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
    // The OID is copied so that the bean's own identifier cannot be altered from outside; null if
    // missing.
    return (oid != null) ? oid.copy() : null;
  }
  public boolean hasOID() {return getBean().hasOID(); }
  
  static Class loadClass(final java.lang.String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      // An unchecked Error is thrown instead of the checked exception, and the original failure is
      // kept as its cause.
      final NoClassDefFoundError ncfe = new NoClassDefFoundError();
      ncfe.initCause(e);
      throw ncfe;
    }
  }
  
  private IArrCatalogueArreteBean m_bean;
}
