package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArrCatalogueArticleRoles;
import com.telroren.logipol.model.bean.IArrCatalogueArticleBean;
import com.telroren.logipol.model.bean.accessor.IArrCatalogueArticleBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * <code>AbstractArrCatalogueArticle</code>
 * Classe de base du métier pour ArrCatalogueArticle.
 */
public abstract class AbstractArrCatalogueArticle extends BusinessObject {
  
  /**
   * Constructeur.
   */
  protected AbstractArrCatalogueArticle(IContext context) {
    // initObject is called during construction, before setArrCatalogueArticleBean; getBean() is
    // still null then.
    super(context);
    initObject();
  }
  
  /**
   * Renvoie l'accessor DAO dont on peut avoir besoin pour accèder aux
   * instances accessible à partir de l'instance courante.
   * 
   * @return IArrCatalogueArticleBeanAccessor
   */
  protected final IArrCatalogueArticleBeanAccessor getBeanAccessor() {
    // The first call resolves the factory Class by name and caches it in the static field; later
    // calls reuse it.
    return ((IBeanAccessorFactory)getContext().get(
      (beanAccessorFactoryClass == null) ? (beanAccessorFactoryClass = loadClass(
        "com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))
        : beanAccessorFactoryClass)
      ).createArrCatalogueArticleBeanAccessor();
  }
  static Class beanAccessorFactoryClass;
  
  /**
   * Renvoie le bean Java associé à l'instance de ArrCatalogueArticle.
   * @return le bean associé à l'instance
   */
  protected final IArrCatalogueArticleBean getBean() {
    return m_bean;
  }
  
  /**
   * Vérifie si la création/modification est autorisée
   * @throws UnauthorizedOperationException
   */
  protected void checkSaveAuthorization() throws UnauthorizedOperationException {
    // A bean with an OID is an existing record and needs MODIFICATION; a bean without one needs
    // CREATION.
    if (getBean().getOID() != null) {
      checkAuthorization(ArrCatalogueArticleRoles.MODIFICATION);
    } else {
      checkAuthorization(ArrCatalogueArticleRoles.CREATION);
    }
  }
  
  /**
   * Associe le bean Java à l'instance de ArrCatalogueArticle.
   */
  public final void setArrCatalogueArticleBean(IArrCatalogueArticleBean
    abean) {
    // Set the bean before running the init hooks, since both can access it through getBean().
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
   * Hash code and equality follow the wrapped bean; both throw NullPointerException if no bean has
   * been set.
   */
  public int hashCode() {
    return getBean().hashCode();
  }
  
  public boolean equals(Object object) {
    if (object instanceof AbstractArrCatalogueArticle) {
      AbstractArrCatalogueArticle thing = (AbstractArrCatalogueArticle)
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
    // A copy of the OID is returned, so callers cannot modify the bean's identifier; null if there
    // is none.
    return (oid != null) ? oid.copy() : null;
  }
  public boolean hasOID() {return getBean().hasOID(); }
  
  static Class loadClass(final java.lang.String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      // ClassNotFoundException is wrapped in NoClassDefFoundError, keeping the original cause.
      final NoClassDefFoundError ncfe = new NoClassDefFoundError();
      ncfe.initCause(e);
      throw ncfe;
    }
  }
  
  private IArrCatalogueArticleBean m_bean;
}
