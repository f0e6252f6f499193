/*
 * Reads cheque records from the bean layer and turns them into Cheque business objects once the
 * consultation role check has run. Both public get methods call checkConsultationAuthorization
 * first. They then fetch beans from an accessor obtained through the context's
 * IBeanAccessorFactory and pass each bean to createCheque. createCheque and get(OID) share the
 * inherited cache keyed by OID, so a bean whose OID is already cached yields the cached Cheque
 * instead of a new one. Subclasses can use getBeanListAsBusinessList to convert bean lists they
 * fetch themselves.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.Cheque;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ChequeRoles;
import com.telroren.logipol.model.bean.IChequeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IChequeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accesseur abstrait de l'objet cheque.
 */
public abstract class AbstractChequeAccessor extends AbstractAccessor {


  /**
   * Constructeur.
   * @param context Contexte d'exécution du modèle métier.
   */
  public AbstractChequeAccessor (IContext context) {
    super(context);
  }

  /** Retourner l'accesseur sur la couche technique. */
  protected IChequeBeanAccessor getBeanAccessor () throws DataAccessException {
    // The factory is looked up through the context on every call and nothing is kept in a field,
    // so the context must hold an IBeanAccessorFactory under that class key.
    return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createChequeBeanAccessor();
  }

  /** Création d'un cheque. */
  protected Cheque createCheque (IChequeBean bean) throws DataAccessException {
    if (bean == null)
      return null;
    // On a cache hit the bean passed in is ignored, and the returned Cheque keeps the bean it was
    // first built with.
    Cheque res = (Cheque)getFromCache(bean.getOID());
    if (res == null) {
      res = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createCheque();
      // The bean is attached before caching, so the object stored under the OID already carries
      // its data.
      res.setChequeBean(bean);
      putInCache(bean.getOID(), res);
    }
    return res;
  }

  /**
   * Vérifier l'autorisation pour l'objet cheque.
   */
  protected void checkConsultationAuthorization () throws UnauthorizedOperationException {
    checkAuthorization(ChequeRoles.CONSULTATION);
  }


  /** Obtenir la collection des cheque depuis la collection des beans. */
  protected List getBeanListAsBusinessList (List beanL) throws DataAccessException {
    List res = new ArrayList(beanL.size());
    for (Iterator it=beanL.iterator(); it.hasNext(); ) {
      IChequeBean bean = (IChequeBean)it.next();
      res.add(createCheque(bean));
    }
    return res;
  }


  //-------------------------------------
  // Les méthodes d'accès.
  //-------------------------------------

    /** Obtention d'une collection d'objet de type Cheque. */
  public List get () throws DataAccessException, UnauthorizedOperationException {
      checkConsultationAuthorization();
      List beanL = getBeanAccessor().get();
      List res = new ArrayList(beanL.size());
      for (Iterator it=beanL.iterator(); it.hasNext(); ) {
        IChequeBean bean = (IChequeBean)it.next();
        res.add(createCheque(bean));
      }
      return res;
    }

  /** Déclarer que l'accesseur supporte le cache. */
  public boolean isCacheSupported () {
    return true;
  }


  /** Obtention d'un objet de type cheque. */
  public Cheque get (OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    Cheque res = (Cheque)getFromCache(oid);
    // A null bean from the bean accessor passes through createCheque and comes back as null.
    if (res == null)
      res = createCheque(getBeanAccessor().get(oid));
    return res;
  }

  }
