package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Banque;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.BanqueRoles;
import com.telroren.logipol.model.bean.IBanqueBean;
import com.telroren.logipol.model.bean.accessor.IBanqueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Corps abstrait de l'accesseur à la class métier <I>Banque</I>
*/
@SuppressWarnings({"unchecked","rawtypes"})
public abstract class AbstractBanqueAccessor extends AbstractAccessor 
{
  // Resolved once on first use and then shared by every instance of this class; the lazy check is
  // not synchronized, so two threads may both resolve it, which yields the same Class.
  static Class beanAccessorFactoryClass;
  static Class businessObjectManagerClass;

  /**
   * Constructeur
   */
  public AbstractBanqueAccessor(IContext context)
  {
    super(context);
  }

  /**
   * Retourne l'accesseur de beans aux données
   */
  protected IBanqueBeanAccessor getBeanAccessor()
    throws DataAccessException
  {
    IBeanAccessorFactory beanAccessorFactory;

    // The factory is looked up in the context on every call, so each call builds a fresh bean
    // accessor.
    beanAccessorFactory = (IBeanAccessorFactory) getContext().get((beanAccessorFactoryClass==null) ? (beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass);
    return beanAccessorFactory.createBanqueBeanAccessor();
  }

  /**
   * Création d'un objet métier Banque à partir du bean
   */
  protected Banque createBanque(IBanqueBean bean)
    throws DataAccessException
  {
    Banque parcBusiness;
    BusinessObjectManager businessObjectManager; 

    // Pas de bean, pas d'objet métier
    if (bean == null) {
      return null;
    }

    // Recherche l'objet dans le cache
    parcBusiness = (Banque) getFromCache(bean.getOID());
	
    // Si l'objet n'est pas dans le cache, on le créé
    if (parcBusiness == null) {

      // The manager is fetched only on a cache miss, so a cached Banque never touches the context.
      businessObjectManager = (BusinessObjectManager) getContext().get((businessObjectManagerClass==null) ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass);
      parcBusiness = businessObjectManager.createBanque();
      // The bean must be attached before caching, so that no other caller gets an object from the
      // cache without its data.
      parcBusiness.setBanqueBean(bean);
      // Keyed by the bean's OID, so a later get(oid) with that OID returns this same instance.
      putInCache(bean.getOID(), parcBusiness);
    }

    return parcBusiness;
  }

  /**
   * Contrôle l'autorisation d'accéder au données
   */
  protected void checkConsultationAuthorization()
    throws UnauthorizedOperationException
  {
    checkAuthorization(BanqueRoles.CONSULTATION);
  }

  /**
   * Construit une liste d'objets métier à partir d'une liste de beans
   */
  protected List getBeanListAsBusinessList(List beans)
    throws DataAccessException
  {
    List businessList;

    // Création d'une nouvelle liste vide
    businessList = new ArrayList(beans.size());

    // Création des objets métier et ajout à la liste
    for (Iterator i=beans.iterator(); i.hasNext(); ) {
		// A null bean in the input list gives a null entry, so the output keeps the same size and
		// order as the input.
		businessList.add(createBanque((IBanqueBean) i.next()));
		}

    // Renvoi de la liste
    return businessList;
  }

  /**
   * {@inheritDoc}
   */
  public List get()
    throws DataAccessException, UnauthorizedOperationException
  {
    List beans;
    List result;

    // Vérifie l'autorisation
    checkConsultationAuthorization();

    // The check above runs before any data access, so a refused caller never reaches the bean
    // accessor.
    beans = getBeanAccessor().get();

    result = new ArrayList(beans.size());
    for(Iterator i=beans.iterator();i.hasNext();){
    	// Each bean goes through the cache, so objects already loaded are reused, not duplicated.
    	result.add(createBanque((IBanqueBean) i.next()));
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isCacheSupported()
  {
	return true;
  }

  /**
   * {@inheritDoc}
   */
  public Banque get(OID oid)
    throws DataAccessException, UnauthorizedOperationException
  {
    Banque parcBusiness;
    
    // Vérifie l'autorisation
    checkConsultationAuthorization();

    // Recherche l'objet dans le cache
    parcBusiness = (Banque) getFromCache(oid);

    // Si l'objet n'est pas dans le cache, on le créé
    if (parcBusiness == null) {
      // On a miss the OID is read from the bean accessor; if no bean is found, createBanque
      // returns null and so does this method.
      parcBusiness = createBanque(getBeanAccessor().get(oid));
    }

    return parcBusiness;
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      // A missing class is rethrown as an Error with the original exception as its cause, so
      // callers need not declare it.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }
}
