/*
 * Wraps GeoAnimal beans in GeoAnimal business objects for reading, with at most one business
 * instance per OID through the cache inherited from AbstractAccessor. Each public read first
 * checks the consultation role, then fetches beans through a bean accessor obtained from the
 * context, and converts each bean with createGeoAnimal. The context is the shared state here: it
 * supplies both the bean accessor factory and the BusinessObjectManager that instantiates new
 * GeoAnimal objects.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoAnimal;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.GeoAnimalRoles;
import com.telroren.logipol.model.bean.IGeoAnimalBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoAnimalBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractGeoAnimalAccessor extends AbstractAccessor {

	/**
	 * Constructions.
	 */
	public AbstractGeoAnimalAccessor(IContext context) {
		super(context);
	}

	/**
	 * @throws DataAccessException
	 */
	protected IGeoAnimalBeanAccessor getBeanAccessor() throws DataAccessException {
		// The factory is looked up in the context on every call, so no bean accessor is held in a
		// field.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class))
				.createGeoAnimalBeanAccessor();
	}

	protected GeoAnimal createGeoAnimal(IGeoAnimalBean bean)
			throws DataAccessException {
		// A null bean yields null, and get(OID) passes that null on when no bean exists for the
		// OID.
		if (bean == null)
			return null;
		// On a cache hit the existing instance is reused, so a list [b1, b2] whose beans both
		// carry OID 7 yields the same GeoAnimal twice.
		GeoAnimal geoAnimal = (GeoAnimal) getFromCache(bean.getOID());
		if (geoAnimal == null) {
			geoAnimal = ((BusinessObjectManager) getContext().get(
					BusinessObjectManager.class)).createGeoAnimal();
			geoAnimal.setGeoAnimalBean(bean);
			// Caching under the bean's OID lets a later get(OID) skip the bean accessor.
			putInCache(bean.getOID(), geoAnimal);
		}
		return geoAnimal;
	}

	protected void checkConsultationAuthorization()
			throws UnauthorizedOperationException {
		checkAuthorization(GeoAnimalRoles.CONSULTATION);
	}

	@SuppressWarnings("unchecked")
	protected List getBeanListAsBusinessList(List beans)
			throws DataAccessException {
		// The result keeps the input order and size, and null beans become null entries.
		List businesses = new ArrayList(beans.size());
		for (Iterator it = beans.iterator(); it.hasNext();) {
			IGeoAnimalBean bean = (IGeoAnimalBean) it.next();
			businesses.add(createGeoAnimal(bean));
		}
		return businesses;
	}

	public List get() throws com.telroren.logipol.model.DataAccessException,
			com.telroren.logipol.core.auth.UnauthorizedOperationException {
		// The role check runs before any bean is read, so a refused caller causes no data access.
		checkConsultationAuthorization();
		List beans = getBeanAccessor().get();
		List businesses = new ArrayList(beans.size());
		for (Iterator it = beans.iterator(); it.hasNext();) {
			IGeoAnimalBean bean = (IGeoAnimalBean) it.next();
			businesses.add(createGeoAnimal(bean));
		}
		return businesses;
	}

	public boolean isCacheSupported() {
		return true;
	}

	public GeoAnimal get(OID oid) throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization();
		// Null here means a cache miss, and only then is the bean accessor queried.
		GeoAnimal business = (GeoAnimal) getFromCache(oid);
		if (business == null) {
			IGeoAnimalBean bean = getBeanAccessor().get(oid);
			business = createGeoAnimal(bean);
		}
		return business;
	}

}
