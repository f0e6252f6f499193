/*
 * Turns IWebDoleancesBean records read through a bean accessor into WebDoleances business objects,
 * sharing one instance per OID through the inherited cache. Each public read checks the
 * WebDoleancesRoles consultation role first. It then gets beans from an accessor made by the
 * context's IBeanAccessorFactory and wraps them with createWebDoleances. When the cache has no
 * instance for the OID, the BusinessObjectManager creates one, attaches the bean and stores it.
 * Subclass query methods use getBeanListAsBusinessList for the same wrapping.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.WebDoleances;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.WebDoleancesRoles;
import com.telroren.logipol.model.bean.IWebDoleancesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IWebDoleancesBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractWebDoleancesAccessor extends AbstractAccessor {

	public AbstractWebDoleancesAccessor(IContext context) {
		super(context);
	}

	/**
	 * The accessor is not stored; each call asks the factory found in the context again.
	 */
	protected IWebDoleancesBeanAccessor getBeanAccessor()
			throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createWebDoleancesBeanAccessor();
	}

	/**
	 * Null in gives null out. With caching off, repeated calls for the same OID return distinct
	 * objects; with caching on, they return the one built first, which keeps its original bean.
	 */
	protected WebDoleances createWebDoleances(IWebDoleancesBean bean) throws DataAccessException {
		if (bean == null)
			return null;
		WebDoleances instance = (WebDoleances) getFromCache(bean.getOID());
		if (instance == null) {
			instance = ((BusinessObjectManager) getContext().get(
					BusinessObjectManager.class)).createWebDoleances();
			instance.setWebDoleancesBean(bean);
			putInCache(bean.getOID(), instance);
		}
		return instance;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(WebDoleancesRoles.CONSULTATION);
	}

	/**
	 * The output list matches the input one to one in order, including null entries. An element of
	 * another bean type throws ClassCastException.
	 */
	protected List getBeanListAsBusinessList(List beanList)
			throws DataAccessException {
		List instanceList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext();) {
			IWebDoleancesBean o = (IWebDoleancesBean) it.next();
			instanceList.add(createWebDoleances(o));
		}
		return instanceList;
	}

	/**
	 * Everything the bean accessor's get() returns is wrapped; an empty bean list gives an empty
	 * list.
	 */
	public List get() throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().get();
		List instanceList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext();) {
			IWebDoleancesBean o = (IWebDoleancesBean) it.next();
			instanceList.add(createWebDoleances(o));
		}
		return instanceList;
	}

	/**
	 * The AbstractAccessor constructor reads this, so caching depends only on whether the context
	 * supplies a cache.
	 */
	public boolean isCacheSupported() {
	  return true;
	}

	/**
	 * The cache lookup comes before the bean read, so a hit costs no data access. A miss for an
	 * unknown OID returns null when the accessor yields no bean.
	 */
	public WebDoleances get(OID oid)
		throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		WebDoleances instance = (WebDoleances) getFromCache(oid);
		if (instance == null) {
		  instance = createWebDoleances(getBeanAccessor().get(oid));
	  }
	  return instance;
	}

}
