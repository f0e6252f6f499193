/*
 * Exposes FunSoinsConservation records as cached business objects to callers with the consultation
 * role. The public get methods authorize first, then read beans via an accessor from the context's
 * IBeanAccessorFactory. Each bean passes through createFunSoinsConservation, which returns the
 * object cached under the bean's OID. Otherwise it builds one through the context's
 * BusinessObjectManager, sets the bean and caches it. Both the factory and the manager must be
 * present in the context.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunSoinsConservation;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.FunSoinsConservationRoles;
import com.telroren.logipol.model.bean.IFunSoinsConservationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IFunSoinsConservationBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFunSoinsConservationAccessor extends AbstractAccessor {
	public AbstractFunSoinsConservationAccessor(IContext context) {
		super(context);
	}	

	/**
	 * Obtained from the context on each call rather than held, so this class keeps no accessor
	 * state of its own.
	 */
	protected IFunSoinsConservationBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createFunSoinsConservationBeanAccessor();
	}

	protected FunSoinsConservation createFunSoinsConservation(IFunSoinsConservationBean bean) throws DataAccessException {
		// Null beans give null results instead of failures. get(OID) relies on this when the bean
		// accessor finds nothing.
		if (bean == null) return null;
		FunSoinsConservation businessObject = (FunSoinsConservation) getFromCache(bean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createFunSoinsConservation();
			businessObject.setFunSoinsConservationBean(bean);
			// The bean is set before caching, so no cached instance lacks its bean.
			putInCache(bean.getOID(), businessObject);
		}
		return businessObject;
	}	

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(FunSoinsConservationRoles.CONSULTATION);
	}

	/**
	 * Converts each bean in order and preserves the list size. Beans sharing an OID resolve to one
	 * cached object.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IFunSoinsConservationBean bean = (IFunSoinsConservationBean) iterator.next();
			businessList.add(createFunSoinsConservation(bean));
		}
		return businessList;
	}

	/**
	 * Authorization comes first, so a refused caller never reaches the bean accessor.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().get();
		ArrayList businessList = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IFunSoinsConservationBean bean = (IFunSoinsConservationBean) iterator.next();
			businessList.add(createFunSoinsConservation(bean));
		}
		return businessList;
	}

	public boolean isCacheSupported() {
		return true;
	}	

	public FunSoinsConservation get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// A hit on the requested OID skips data access entirely. A miss loads the bean, and
		// createFunSoinsConservation checks the cache again under the bean's own OID.
		FunSoinsConservation businessObject = (FunSoinsConservation) getFromCache(oid);
		if (businessObject == null) {
			businessObject = createFunSoinsConservation(getBeanAccessor().get(oid));
		}
		return businessObject;
	}
}
