package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArrAnnuaireEntrepriseRoles;
import com.telroren.logipol.model.bean.IArrAnnuaireEntrepriseBean;
import com.telroren.logipol.model.bean.accessor.IArrAnnuaireEntrepriseBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

/**
 * <code>AbstractArrAnnuaireEntreprise</code>
 * Classe de base du métier pour ArrAnnuaireEntreprise.
 */
public abstract class AbstractArrAnnuaireEntreprise extends BusinessObject {
  
  /**
   * Constructeur.
   */
  protected AbstractArrAnnuaireEntreprise(IContext context) {
    // initObject runs from the constructor before any bean is attached, so an override must not
    // call getBean(), which still returns null here.
    super(context);
    initObject();
  }
  
  /**
   * Renvoie l'accessor DAO dont on peut avoir besoin pour accèder aux
   * instances accessible à partir de l'instance courante.
   * 
   * @return IArrAnnuaireEntrepriseBeanAccessor
   */
  protected final IArrAnnuaireEntrepriseBeanAccessor getBeanAccessor() {
    // The factory class is resolved by name on first use and cached in a static field; a race only
    // repeats the same lookup, since every thread stores the same Class.
    return ((IBeanAccessorFactory)getContext().get(
      (beanAccessorFactoryClass == null) ? (beanAccessorFactoryClass = loadClass(
        "com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))
        : beanAccessorFactoryClass)
      ).createArrAnnuaireEntrepriseBeanAccessor();
  }
  static Class beanAccessorFactoryClass;
  
  /**
   * Renvoie le bean Java associé à l'instance de ArrAnnuaireEntreprise.
   * @return le bean associé à l'instance
   */
  protected final IArrAnnuaireEntrepriseBean getBean() {
    return m_bean;
  }
  
  /**
   * Vérifie si la création/modification est autorisée
   * @throws UnauthorizedOperationException
   */
  protected void checkSaveAuthorization() throws UnauthorizedOperationException {
    // A bean without an OID has never been saved, so it needs the creation role; one with an OID
    // needs the modification role.
    if (getBean().getOID() != null) {
      checkAuthorization(ArrAnnuaireEntrepriseRoles.MODIFICATION);
    } else {
      checkAuthorization(ArrAnnuaireEntrepriseRoles.CREATION);
    }
  }
  
  /**
   * Associe le bean Java à l'instance de ArrAnnuaireEntreprise.
   */
  public final void setArrAnnuaireEntrepriseBean(IArrAnnuaireEntrepriseBean
    abean) {
    // The bean must be set before initBean and initProcess, since both may read it through
    // getBean().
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
   * Hash and equality come from the bean, so two instances that wrap equal beans are equal; both
   * throw NullPointerException while no bean is set.
   */
  public int hashCode() {
    return getBean().hashCode();
  }
  
  public boolean equals(Object object) {
    if (object instanceof AbstractArrAnnuaireEntreprise) {
      AbstractArrAnnuaireEntreprise thing = (AbstractArrAnnuaireEntreprise)
           object;
      return getBean().equals(thing.getBean());
    }
    // Anything that is not of this type falls back to the superclass equality.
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
    // A copy is returned so that callers cannot change the bean's identifier; without an OID the
    // result is null.
    return (oid != null) ? oid.copy() : null;
  }
  public boolean hasOID() {return getBean().hasOID(); }
  
  static Class loadClass(final java.lang.String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      // A missing class is rethrown as an Error, with the original exception kept as its cause, so
      // callers need no checked exception.
      final NoClassDefFoundError ncfe = new NoClassDefFoundError();
      ncfe.initCause(e);
      throw ncfe;
    }
  }
  
  private IArrAnnuaireEntrepriseBean m_bean;
}
