/*
 * Gives checked, cached access to ChienCategorie1 objects over the bean layer. Each public get
 * first checks ChienCategorie1Roles.CONSULTATION, then asks the context's bean accessor factory
 * for a ChienCategorie1 bean accessor, and maps the beans through createChienCategorie1. That
 * method keys the inherited cache by bean OID, so both get methods and getBeanListAsBusinessList
 * hand out the same object for the same OID. A null bean maps to a null entry.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.ChienCategorie1;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ChienCategorie1Roles;
import com.telroren.logipol.model.bean.IChienCategorie1Bean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IChienCategorie1BeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accesseur abstrait de l'objet Chien Categorie 1.
 */
public abstract class AbstractChienCategorie1Accessor extends AbstractAccessor {


  /**
   * Constructeur.
   * @param context Contexte d'exécution du modèle métier.
   */
  public AbstractChienCategorie1Accessor (IContext context) {
    super(context);
  }

  /** Retourner l'accesseur sur la couche technique. */
  protected IChienCategorie1BeanAccessor getBeanAccessor () throws DataAccessException {
    return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createChienCategorie1BeanAccessor();
  }

  /** Création d'un Chien Categorie 1. */
  protected ChienCategorie1 createChienCategorie1 (IChienCategorie1Bean bean) throws DataAccessException {
    if (bean == null)
      return null;
    ChienCategorie1 res = (ChienCategorie1)getFromCache(bean.getOID());
    if (res == null) {
      // The business object comes from the BusinessObjectManager held in the context, not from a
      // constructor here, and is filled with the bean right after.
      res = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createChienCategorie1();
      res.setChienCategorie1Bean(bean);
      putInCache(bean.getOID(), res);
    }
    return res;
  }

  /**
   * Vérifier l'autorisation pour l'objet chiencategorie1.
   */
  protected void checkConsultationAuthorization () throws UnauthorizedOperationException {
    checkAuthorization(ChienCategorie1Roles.CONSULTATION);
  }


  /** Obtenir la collection des Chien Categorie 1 depuis la collection des beans. */
  protected List getBeanListAsBusinessList (List beanL) throws DataAccessException {
    // beanL must not be null because its size is read before iterating.
    List res = new ArrayList(beanL.size());
    for (Iterator it=beanL.iterator(); it.hasNext(); ) {
      IChienCategorie1Bean bean = (IChienCategorie1Bean)it.next();
      // For example, two beans with OID 7 in one list give two entries holding the same
      // ChienCategorie1, provided the cache returns what putInCache stored.
      res.add(createChienCategorie1(bean));
    }
    return res;
  }


  //-------------------------------------
  // Les méthodes d'accès.
  //-------------------------------------

    /** Obtention d'une collection d'objet de type Chien Categorie 1. */
  public List get () throws DataAccessException, UnauthorizedOperationException {
      checkConsultationAuthorization();
      List beanL = getBeanAccessor().get();
      List res = new ArrayList(beanL.size());
      for (Iterator it=beanL.iterator(); it.hasNext(); ) {
        IChienCategorie1Bean bean = (IChienCategorie1Bean)it.next();
        // This loop performs the same conversion as getBeanListAsBusinessList, inline.
        res.add(createChienCategorie1(bean));
      }
      return res;
    }

  /** Déclarer que l'accesseur supporte le cache. */
  public boolean isCacheSupported () {
    return true;
  }


  /** Obtention d'un objet de type Chien Categorie 1. */
  public ChienCategorie1 get (OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // Only a cache miss leads to a bean accessor call, and a null from that call is returned as
    // null.
    ChienCategorie1 res = (ChienCategorie1)getFromCache(oid);
    if (res == null)
      res = createChienCategorie1(getBeanAccessor().get(oid));
    return res;
  }

  }
