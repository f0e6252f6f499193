/*
 * Turns ChienCertificat beans from the technical layer into ChienCertificat business objects for
 * callers holding the consultation role. The public get methods authorize first. They then read
 * beans through an accessor supplied by the context's IBeanAccessorFactory and convert them with
 * createChienCertificat. That method and get(OID) share the inherited OID-keyed cache, so once an
 * OID has been converted, the same object is returned and its bean is not replaced by newer beans.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.ChienCertificat;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ChienCertificatRoles;
import com.telroren.logipol.model.bean.IChienCertificatBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IChienCertificatBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accesseur abstrait de l'objet chiencertificat.
 */
public abstract class AbstractChienCertificatAccessor extends AbstractAccessor {


  /**
   * Constructeur.
   * @param context Contexte d'exécution du modèle métier.
   */
  public AbstractChienCertificatAccessor (IContext context) {
    super(context);
  }

  /** Retourner l'accesseur sur la couche technique. */
  protected IChienCertificatBeanAccessor getBeanAccessor () throws DataAccessException {
    return ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createChienCertificatBeanAccessor();
  }

  /** Création d'un chiencertificat. */
  protected ChienCertificat createChienCertificat (IChienCertificatBean bean) throws DataAccessException {
    // A null bean returns null, which is also how get(OID) passes on a missing bean.
    if (bean == null)
      return null;
    ChienCertificat res = (ChienCertificat)getFromCache(bean.getOID());
    if (res == null) {
      res = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).createChienCertificat();
      res.setChienCertificatBean(bean);
      // Storing after setChienCertificatBean means a cache hit never yields an object without its
      // bean.
      putInCache(bean.getOID(), res);
    }
    return res;
  }

  /**
   * Vérifier l'autorisation pour l'objet chiencertificat.
   */
  protected void checkConsultationAuthorization () throws UnauthorizedOperationException {
    checkAuthorization(ChienCertificatRoles.CONSULTATION);
  }


  /** Obtenir la collection des chiencertificat depuis la collection des beans. */
  protected List getBeanListAsBusinessList (List beanL) throws DataAccessException {
    // The capacity is set to the bean count, because each bean, including null ones, adds exactly
    // one entry.
    List res = new ArrayList(beanL.size());
    for (Iterator it=beanL.iterator(); it.hasNext(); ) {
      IChienCertificatBean bean = (IChienCertificatBean)it.next();
      res.add(createChienCertificat(bean));
    }
    return res;
  }


  //-------------------------------------
  // Les méthodes d'accès.
  //-------------------------------------

    /** Obtention d'une collection d'objet de type chiencertificat. */
  public List get () throws DataAccessException, UnauthorizedOperationException {
      checkConsultationAuthorization();
      List beanL = getBeanAccessor().get();
      List res = new ArrayList(beanL.size());
      for (Iterator it=beanL.iterator(); it.hasNext(); ) {
        IChienCertificatBean bean = (IChienCertificatBean)it.next();
        res.add(createChienCertificat(bean));
      }
      return res;
    }

  /** Déclarer que l'accesseur supporte le cache. */
  public boolean isCacheSupported () {
    // Returns true for every instance unless a subclass overrides it.
    return true;
  }


  /** Obtention d'un objet de type chiencertificat. */
  public ChienCertificat get (OID oid) throws DataAccessException, UnauthorizedOperationException {
    // Authorization is checked even when the object is already cached, so a cache hit does not
    // bypass the role check.
    checkConsultationAuthorization();
    ChienCertificat res = (ChienCertificat)getFromCache(oid);
    // A miss goes to the bean layer, and createChienCertificat then caches the result under the
    // bean's OID.
    if (res == null)
      res = createChienCertificat(getBeanAccessor().get(oid));
    return res;
  }

  }
