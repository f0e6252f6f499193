package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArrArticleRoles;
import com.telroren.logipol.model.bean.IArrArticleBean;
import com.telroren.logipol.model.bean.accessor.IArrArticleBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * <code>AbstractArrArticle</code>
 * Classe de base du métier pour ArrArticle.
 */
public abstract class AbstractArrArticle extends BusinessObject {
  
  /**
   * Constructeur.
   */
  protected AbstractArrArticle(IContext context) {
    // initObject runs before any bean exists, so it must not depend on getBean().
    super(context);
    initObject();
  }
  
  /**
   * Renvoie l'accessor DAO dont on peut avoir besoin pour accèder aux
   * instances accessible à partir de l'instance courante.
   * 
   * @return IArrArticleBeanAccessor
   */
  protected final IArrArticleBeanAccessor getBeanAccessor() {
    // The static field caches the factory Class after the first lookup by name; a repeated lookup
    // stores the same value.
    return ((IBeanAccessorFactory)getContext().get(
      (beanAccessorFactoryClass == null) ? (beanAccessorFactoryClass = loadClass(
        "com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))
        : beanAccessorFactoryClass)
      ).createArrArticleBeanAccessor();
  }
  static Class beanAccessorFactoryClass;
  
  /**
   * Renvoie le bean Java associé à l'instance de ArrArticle.
   * @return le bean associé à l'instance
   */
  protected final IArrArticleBean getBean() {
    return m_bean;
  }
  
  /**
   * Vérifie si la création/modification est autorisée
   * @throws UnauthorizedOperationException
   */
  protected void checkSaveAuthorization() throws UnauthorizedOperationException {
    // An unsaved bean, one without an OID, requires CREATION; a saved one requires MODIFICATION.
    if (getBean().getOID() != null) {
      checkAuthorization(ArrArticleRoles.MODIFICATION);
    } else {
      checkAuthorization(ArrArticleRoles.CREATION);
    }
  }
  
  /**
   * Associe le bean Java à l'instance de ArrArticle.
   */
  public final void setArrArticleBean(IArrArticleBean
    abean) {
    // Order matters: the bean is set before the init hooks that may use it.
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
   * Hash code and equality both rely on the bean and fail with NullPointerException if it is
   * unset.
   */
  public int hashCode() {
    return getBean().hashCode();
  }
  
  public boolean equals(Object object) {
    if (object instanceof AbstractArrArticle) {
      AbstractArrArticle thing = (AbstractArrArticle)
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
    // Returns a defensive copy, or null for a bean with no identifier.
    return (oid != null) ? oid.copy() : null;
  }
  public boolean hasOID() {return getBean().hasOID(); }
  
  static Class loadClass(final java.lang.String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      // A missing class is reported as NoClassDefFoundError, with the ClassNotFoundException as
      // its cause.
      final NoClassDefFoundError ncfe = new NoClassDefFoundError();
      ncfe.initCause(e);
      throw ncfe;
    }
  }
  
  private IArrArticleBean m_bean;
}
