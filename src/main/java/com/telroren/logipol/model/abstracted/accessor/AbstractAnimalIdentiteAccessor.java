/*
 * Abstract base that converts animal identity beans into AnimalIdentite business objects through
 * an inherited cache keyed by OID. Public reads require the AnimalIdentiteRoles consultation role,
 * then fetch beans from a bean accessor supplied by the context's factory. Each bean is wrapped by
 * createAnimalIdentite, which reuses a cached object for the same OID or builds one via
 * BusinessObjectManager, attaches the bean and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.AnimalIdentite;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.AnimalIdentiteRoles;
import com.telroren.logipol.model.bean.IAnimalIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IAnimalIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractAnimalIdentiteAccessor extends AbstractAccessor {

  public AbstractAnimalIdentiteAccessor(IContext context) {
    super(context);
  }

  protected IAnimalIdentiteBeanAccessor getBeanAccessor() throws DataAccessException {
    // Each call goes back to the context for the factory, so this method itself holds no state
    // between calls.
    return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAnimalIdentiteBeanAccessor();
  }

  protected AnimalIdentite createAnimalIdentite(IAnimalIdentiteBean iBean) throws DataAccessException {
    // A null bean short-circuits to null before getOID is called, which would otherwise throw
    // NullPointerException.
    if (iBean == null)
      return null;
    AnimalIdentite newAnimalIdentite = (AnimalIdentite) getFromCache(iBean.getOID());
    if (newAnimalIdentite == null) {
      // New objects come from the BusinessObjectManager registered in the context, not from a
      // constructor here, and only when the cache has nothing for this OID.
      newAnimalIdentite = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createAnimalIdentite();
      newAnimalIdentite.setAnimalIdentiteBean(iBean);
      putInCache(iBean.getOID(), newAnimalIdentite);
    }
    return newAnimalIdentite;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(AnimalIdentiteRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    // The result keeps input order and size, so two beans with equal OIDs map to two entries.
    // Neither this method nor createAnimalIdentite checks the consultation role, so callers must
    // already be authorized.
    List newList = new ArrayList(list.size());
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      IAnimalIdentiteBean animalIdentiteBean = (IAnimalIdentiteBean) iterator.next();
      newList.add(this.createAnimalIdentite(animalIdentiteBean));
    }
    return newList;
  }

  public List get() throws DataAccessException, UnauthorizedOperationException {
    this.checkConsultationAuthorization();
    List beans = getBeanAccessor().get();
    // Sized from the bean list so the loop below never grows the ArrayList.
    List newList = new ArrayList(beans.size());
    for (Iterator iterator = beans.iterator(); iterator.hasNext(); ) {
      IAnimalIdentiteBean animalIdentiteBean = (IAnimalIdentiteBean) iterator.next();
      newList.add(this.createAnimalIdentite(animalIdentiteBean));
    }
    return newList;
  }

  public boolean isCacheSupported() {
    return true;
  }

  public AnimalIdentite get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    AnimalIdentite animalIdentite = (AnimalIdentite) this.getFromCache(oid);
    // On a cache miss the object is loaded and cached through createAnimalIdentite, so the next
    // call with the same OID is answered from the cache.
    if (animalIdentite == null) {
      animalIdentite = this.createAnimalIdentite(this.getBeanAccessor().get(oid));
    }
    return animalIdentite;
  }

}
