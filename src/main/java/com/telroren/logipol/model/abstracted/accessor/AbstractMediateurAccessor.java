package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Mediateur;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IMediateurBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMediateurBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cette classe se charge de fournir les couches d'abstractions nécessaires à la couche métier 
 * pour l'accès aux données brutes. Elle gère notamment le cache de la couche métier.
 */
public abstract class AbstractMediateurAccessor extends com.telroren.logipol.model.accessor.AbstractAccessor {

  public AbstractMediateurAccessor(IContext context) {
    super(context);
  }
  
  /**
   * Obtient l'accesseur aux données brutes des objets Mediateur.
   * @return Objet d'accès aux données brutes.
   */
  protected IMediateurBeanAccessor getBeanAccessor() throws DataAccessException {
    // The factory is looked up in the context on every call, so a different factory registered
    // there takes effect immediately.
    IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class);
    return factory.createMediateurBeanAccessor();
  }
    
  /**
   * Crée l'instance métier d'un objet Mediateur correspondant à l'objet de données brutes passé.
   * <p>
   * @param mediateurbean Objet de données brutes.
   * <p>
   * @return Objet métier.
   */
  protected Mediateur createMediateur(IMediateurBean mediateurbean) throws DataAccessException {
    // A null bean gives null, which get(OID) passes back when no bean matches.
    if (mediateurbean == null) {
      return null;
    }
    // Get object from cache.
    Mediateur mediateur = (Mediateur)getFromCache(mediateurbean.getOID());
    // A cache hit returns the existing instance and ignores the passed bean, which keeps a single
    // instance per OID.
    if (mediateur == null) {
      // Not in the platform's cache, create business instance.
      mediateur = ((BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).createMediateur();
      // The bean is attached before caching so other readers never see an instance without its
      // data.
      mediateur.setMediateurBean(mediateurbean);
      // Put the instance in cache.
      putInCache(mediateurbean.getOID(), mediateur);
    }
    return mediateur;
  }

  /**
   * Contrôle l'autorisation d'effectuer des opérations de consultation des données.
   * Une exception est lancée lorsque l'utilisateur n'est pas autorisé à effectuer les opérations de consultation des données.
   * <p>
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation
   */
  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(com.telroren.logipol.model.auth.MediateurRoles.CONSULTATION);
  }

  /**
   * Crée une liste d'instances métier de Mediateur à partir d'une liste d'objets de données brutes.
   * <p>
   * @param mediateurbeans Objet de données brutes.
   * <p>
   * @return Liste d'objets métier.
   */
  protected List getBeanListAsBusinessList(List mediateurbeans) throws DataAccessException {
    // The result keeps the input's order and size. A null element stays null, and an empty list
    // gives an empty list.
    List mediateurs = new ArrayList(mediateurbeans.size());
    for (Iterator it = mediateurbeans.iterator(); it.hasNext();) {
      IMediateurBean mediateurbean = (IMediateurBean)it.next();
      mediateurs.add(createMediateur(mediateurbean));
    }
    return mediateurs;
  }

	/**
	 * Obtient la liste de tous les Mediateurs.
	 * <p>
	 * @return Liste de {@link Mediateur}.
	 */
  public List get() throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    // Going through createMediateur reuses cached instances instead of creating duplicates for
    // OIDs already loaded.
    List mediateurbeans = getBeanAccessor().get();
    List mediateurs = new ArrayList(mediateurbeans.size());
    for (Iterator it = mediateurbeans.iterator(); it.hasNext();) {
      IMediateurBean mediateurbean = (IMediateurBean)it.next();
      mediateurs.add(createMediateur(mediateurbean));
    }
    return mediateurs;
  }

  /**
   * Returns true: Mediateur instances are cached by OID.
   */
  public boolean isCacheSupported() {
    return true;
  }
    
  /**
   * Obtient le Mediateur correspondant a l'OID.
   * @param oid l'OID de l'objet.
   * @return L'objet métier correspondant.
   * @throws DataAccessException Si une erreur se produit durant l'accès aux données.
   * @throws com.telroren.logipol.core.auth.UnauthorizedOperationException Si l'utilisateur n'a pas l'autorisation d'exécuter cette opération.
   */    
  public Mediateur get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    // Vérifie l'autorisation d'exécuter cette opération.
    checkConsultationAuthorization();
    
    // The authorization check has already run, so serving from the cache still needs the
    // consultation role.
    Mediateur mediateur = (Mediateur)getFromCache(oid);
    
    // The data source is read only on a cache miss, and the result is cached by createMediateur.
    if (mediateur == null) {    
      IMediateurBeanAccessor mediateurBeanAccessor = getBeanAccessor();
      IMediateurBean mediateurBean = mediateurBeanAccessor.get(oid);
      mediateur = createMediateur(mediateurBean);
    }
    return mediateur;
  }
}
