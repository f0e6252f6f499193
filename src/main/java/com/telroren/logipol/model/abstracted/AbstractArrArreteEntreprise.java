package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArrArreteEntrepriseRoles;
import com.telroren.logipol.model.bean.IArrArreteEntrepriseBean;
import com.telroren.logipol.model.bean.accessor.IArrArreteEntrepriseBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * <code>AbstractArrArreteEntreprise</code>
 * Classe de base du métier pour ArrArreteEntreprise.
 */
public abstract class AbstractArrArreteEntreprise extends BusinessObject {
  
  /**
   * Constructeur.
   */
  protected AbstractArrArreteEntreprise(IContext context) {
    // initObject is called from the constructor while m_bean is still null; overrides must not use
    // getBean().
    super(context);
    initObject();
  }
  
  /**
   * Renvoie l'accessor DAO dont on peut avoir besoin pour accèder aux
   * instances accessible à partir de l'instance courante.
   * 
   * @return IArrArreteEntrepriseBeanAccessor
   */
  protected final IArrArreteEntrepriseBeanAccessor getBeanAccessor() {
    // The factory class is looked up by name on first call and then reused from the static cache;
    // concurrent first calls resolve the same Class.
    return ((IBeanAccessorFactory)getContext().get(
      (beanAccessorFactoryClass == null) ? (beanAccessorFactoryClass = loadClass(
        "com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))
        : beanAccessorFactoryClass)
      ).createArrArreteEntrepriseBeanAccessor();
  }
  static Class beanAccessorFactoryClass;
  
  /**
   * Renvoie le bean Java associé à l'instance de ArrArreteEntreprise.
   * @return le bean associé à l'instance
   */
  protected final IArrArreteEntrepriseBean getBean() {
    return m_bean;
  }
  
  /**
   * Vérifie si la création/modification est autorisée
   * @throws UnauthorizedOperationException
   */
  protected void checkSaveAuthorization() throws UnauthorizedOperationException {
    // An OID present means an update and needs MODIFICATION; absent means a new record and needs
    // CREATION.
    if (getBean().getOID() != null) {
      checkAuthorization(ArrArreteEntrepriseRoles.MODIFICATION);
    } else {
      checkAuthorization(ArrArreteEntrepriseRoles.CREATION);
    }
  }
  
  /**
   * Associe le bean Java à l'instance de ArrArreteEntreprise.
   */
  public final void setArrArreteEntrepriseBean(IArrArreteEntrepriseBean
    abean) {
    // The bean is stored first because initBean and initProcess may read it.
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
   * Identity is delegated to the bean; calling this before a bean is set throws
   * NullPointerException.
   */
  public int hashCode() {
    return getBean().hashCode();
  }
  
  /**
   * Instances of this type compare by their beans; any other object falls back to the superclass
   * equals.
   */
  public boolean equals(Object object) {
    if (object instanceof AbstractArrArreteEntreprise) {
      AbstractArrArreteEntreprise thing = (AbstractArrArreteEntreprise)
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
    // Callers get a copy of the OID, never the bean's own instance, or null if the bean has none.
    return (oid != null) ? oid.copy() : null;
  }
  public boolean hasOID() {return getBean().hasOID(); }
  
  static Class loadClass(final java.lang.String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      // The checked lookup failure becomes an Error whose cause keeps the original exception.
      final NoClassDefFoundError ncfe = new NoClassDefFoundError();
      ncfe.initCause(e);
      throw ncfe;
    }
  }
  
  private IArrArreteEntrepriseBean m_bean;
}
