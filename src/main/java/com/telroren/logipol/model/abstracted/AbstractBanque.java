package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.BanqueRoles;
import com.telroren.logipol.model.bean.IBanqueBean;
import com.telroren.logipol.model.bean.accessor.IBanqueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * <code>AbstractBanque</code>
 * Classe de base du métier pour Banque.
 */
public abstract class AbstractBanque extends BusinessObject {
  
  /**
   * Constructeur.
   */
  protected AbstractBanque(IContext context) {
    // initObject runs inside the constructor, before any bean is set, so getBean() is null there.
    super(context);
    initObject();
  }
  
  /**
   * Renvoie l'accessor DAO dont on peut avoir besoin pour accèder aux
   * instances accessible à partir de l'instance courante.
   * 
   * @return IBanqueBeanAccessor
   */
  protected final IBanqueBeanAccessor getBeanAccessor() {
    // The factory Class is looked up by name once and cached statically, then used as the key into
    // the context.
    return ((IBeanAccessorFactory)getContext().get(
      (beanAccessorFactoryClass == null) ? (beanAccessorFactoryClass = loadClass(
        "com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))
        : beanAccessorFactoryClass)
      ).createBanqueBeanAccessor();
  }
  static Class beanAccessorFactoryClass;
  
  /**
   * Renvoie le bean Java associé à l'instance de Banque.
   * @return le bean associé à l'instance
   */
  protected final IBanqueBean getBean() {
    return m_bean;
  }
  
  /**
   * Vérifie si la création/modification est autorisée
   * @throws UnauthorizedOperationException
   */
  protected void checkSaveAuthorization() throws UnauthorizedOperationException {
    // No OID means a first save, which requires CREATION; an existing OID requires MODIFICATION.
    if (getBean().getOID() != null) {
      checkAuthorization(BanqueRoles.MODIFICATION);
    } else {
      checkAuthorization(BanqueRoles.CREATION);
    }
  }
  
  /**
   * Associe le bean Java à l'instance de Banque.
   */
  public final void setBanqueBean(IBanqueBean
    abean) {
    // The bean is assigned first because the initialisation hooks may read it.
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
   * Hash code and equality rely on the bean and throw NullPointerException when it is null.
   */
  public int hashCode() {
    return getBean().hashCode();
  }
  
  public boolean equals(Object object) {
    if (object instanceof AbstractBanque) {
      AbstractBanque thing = (AbstractBanque)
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
    // A copy of the OID is returned so the bean's own identifier stays unchanged; null when
    // absent.
    return (oid != null) ? oid.copy() : null;
  }
  public boolean hasOID() {return getBean().hasOID(); }
  
  static Class loadClass(final java.lang.String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      // The lookup failure is rethrown as an Error that keeps its cause.
      final NoClassDefFoundError ncfe = new NoClassDefFoundError();
      ncfe.initCause(e);
      throw ncfe;
    }
  }
  
  private IBanqueBean m_bean;
}
