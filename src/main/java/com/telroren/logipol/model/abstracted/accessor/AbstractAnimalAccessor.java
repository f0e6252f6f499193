/*
 * Abstract base that yields Animal business objects from IAnimalBean data fetched through an
 * animal bean accessor. It relies on the inherited OID-keyed cache so repeated reads share one
 * Animal per OID. Access is gated by the AnimalRoles consultation role, which is checked before
 * any read. createAnimal is the shared step that either reuses a cached Animal or builds, fills
 * and caches a new one.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.AnimalRoles;
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.bean.accessor.IAnimalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractAnimalAccessor extends AbstractAccessor {

  public AbstractAnimalAccessor(IContext context) {
    super(context);
  }

  protected IAnimalBeanAccessor getBeanAccessor() throws DataAccessException {
    // The factory is fetched from the context each time; nothing is cached in a field, so
    // replacing the factory in the context affects the next call.
    return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createAnimalBeanAccessor();
  }

  protected Animal createAnimal(IAnimalBean iBean) throws DataAccessException {
    // Returning null here keeps list conversion going when a bean list contains null: that slot
    // simply holds null.
    if (iBean == null)
      return null;
    Animal newAnimal = (Animal) getFromCache(iBean.getOID());
    if (newAnimal == null) {
      newAnimal = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createAnimal();
      // The bean is set before putInCache, so the cached Animal is already complete when another
      // read finds it.
      newAnimal.setAnimalBean(iBean);
      putInCache(iBean.getOID(), newAnimal);
    }
    return newAnimal;
  }

  protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
    checkAuthorization(AnimalRoles.CONSULTATION);
  }

  protected List getBeanListAsBusinessList(List list) throws DataAccessException {
    List newList = new ArrayList(list.size());
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      // The cast requires every element to be an IAnimalBean; any other element type throws
      // ClassCastException partway through the list.
      IAnimalBean animalBean = (IAnimalBean) iterator.next();
      newList.add(this.createAnimal(animalBean));
    }
    return newList;
  }

  public List get() throws DataAccessException, UnauthorizedOperationException {
    this.checkConsultationAuthorization();
    // The role check on the line above runs first, so an unauthorized caller never reaches the
    // bean accessor.
    List beans = getBeanAccessor().get();
    List newList = new ArrayList(beans.size());
    for (Iterator iterator = beans.iterator(); iterator.hasNext(); ) {
      IAnimalBean animalBean = (IAnimalBean) iterator.next();
      newList.add(this.createAnimal(animalBean));
    }
    return newList;
  }

  public boolean isCacheSupported() {
    return true;
  }

  public Animal get(OID oid) throws DataAccessException, UnauthorizedOperationException {
    checkConsultationAuthorization();
    // A cached Animal is returned without re-reading its bean; otherwise the bean is loaded by OID
    // and, if found, cached by createAnimal.
    Animal animal = (Animal) this.getFromCache(oid);
    if (animal == null) {
      animal = this.createAnimal(this.getBeanAccessor().get(oid));
    }
    return animal;
  }

}
