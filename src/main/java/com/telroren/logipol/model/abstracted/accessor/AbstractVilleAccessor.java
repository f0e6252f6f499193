/*
 * Turns IVilleBean records into Ville business objects and keeps one instance per OID through the
 * inherited cache. Both public reads call checkConsultationAuthorization first. They then take
 * beans from an accessor made by the context's IBeanAccessorFactory and wrap each one with
 * createVille. createVille looks in the cache before asking the context's BusinessObjectManager
 * for a new Ville. Subclasses add query methods that reuse getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.VilleRoles;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IVilleBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractVilleAccessor extends AbstractAccessor {

	public AbstractVilleAccessor(IContext context) {
		super(context);
	}

	/**
	 * The factory is fetched from the context and asked for a bean accessor on every call; none is
	 * kept in a field.
	 */
	protected IVilleBeanAccessor getBeanAccessor()
			throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createVilleBeanAccessor();
	}

	/**
	 * A null bean gives null, so a missing record yields null rather than an exception. With
	 * caching on, a later bean with a known OID gets the first Ville back and is not attached to
	 * it; with caching off, every call builds a new Ville.
	 */
	protected Ville createVille(IVilleBean bean) throws DataAccessException {
		if (bean == null)
			return null;
		Ville instance = (Ville) getFromCache(bean.getOID());
		if (instance == null) {
			instance = ((BusinessObjectManager) getContext().get(
					BusinessObjectManager.class)).createVille();
			instance.setVilleBean(bean);
			putInCache(bean.getOID(), instance);
		}
		return instance;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(VilleRoles.CONSULTATION);
	}

	/**
	 * Keeps the input order and size, so a null entry becomes a null element. Any element that is
	 * not an IVilleBean throws ClassCastException.
	 */
	protected List getBeanListAsBusinessList(List beanList)
			throws DataAccessException {
		List instanceList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext();) {
			IVilleBean o = (IVilleBean) it.next();
			instanceList.add(createVille(o));
		}
		return instanceList;
	}

	/**
	 * The authorization check runs before any data access, so a refused caller never causes a
	 * read.
	 */
	public List get() throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().get();
		List instanceList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext();) {
			IVilleBean o = (IVilleBean) it.next();
			instanceList.add(createVille(o));
		}
		return instanceList;
	}

	/**
	 * Returning true lets the AbstractAccessor constructor turn caching on whenever the context
	 * holds a cache.
	 */
	public boolean isCacheSupported() {
	  return true;
	}

	/**
	 * A cached Ville skips the bean read entirely; on a miss, a null bean from the accessor makes
	 * this return null.
	 */
	public Ville get(OID oid)
		throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		Ville instance = (Ville) getFromCache(oid);
		if (instance == null) {
		  instance = createVille(getBeanAccessor().get(oid));
	  }
	  return instance;
	}

}
