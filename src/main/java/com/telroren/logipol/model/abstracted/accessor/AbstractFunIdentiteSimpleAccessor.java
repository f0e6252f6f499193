/*
 * Wraps FunIdentiteSimple beans in business objects, with every public read gated by the
 * consultation role. A bean accessor from the context's IBeanAccessorFactory supplies the beans.
 * createFunIdentiteSimple maps each bean to the object cached for its OID, or creates one via the
 * context's BusinessObjectManager and caches it, so repeated reads share instances.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunIdentiteSimple;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.FunIdentiteSimpleRoles;
import com.telroren.logipol.model.bean.IFunIdentiteSimpleBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IFunIdentiteSimpleBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFunIdentiteSimpleAccessor extends AbstractAccessor {
	public AbstractFunIdentiteSimpleAccessor(IContext context) {
		super(context);
	}	

	/**
	 * The factory is fetched from the context on each call, not stored, so the context must hold
	 * it whenever a read runs.
	 */
	protected IFunIdentiteSimpleBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createFunIdentiteSimpleBeanAccessor();
	}

	protected FunIdentiteSimple createFunIdentiteSimple(IFunIdentiteSimpleBean bean) throws DataAccessException {
		// Returning null rather than throwing lets get(OID) report an unresolved OID as null.
		if (bean == null) return null;
		FunIdentiteSimple businessObject = (FunIdentiteSimple) getFromCache(bean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createFunIdentiteSimple();
			businessObject.setFunIdentiteSimpleBean(bean);
			// Caching happens only after the bean is set, so a cached object always holds its
			// bean.
			putInCache(bean.getOID(), businessObject);
		}
		return businessObject;
	}	

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(FunIdentiteSimpleRoles.CONSULTATION);
	}

	/**
	 * Null beans become null entries. Order and size match the input list.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IFunIdentiteSimpleBean bean = (IFunIdentiteSimpleBean) iterator.next();
			businessList.add(createFunIdentiteSimple(bean));
		}
		return businessList;
	}

	/**
	 * The role check runs first, so no bean accessor is created for a refused caller. The loop
	 * mirrors getBeanListAsBusinessList.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().get();
		ArrayList businessList = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IFunIdentiteSimpleBean bean = (IFunIdentiteSimpleBean) iterator.next();
			businessList.add(createFunIdentiteSimple(bean));
		}
		return businessList;
	}

	public boolean isCacheSupported() {
		return true;
	}	

	public FunIdentiteSimple get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// The cache lookup uses the requested OID, so a hit needs no data access.
		FunIdentiteSimple businessObject = (FunIdentiteSimple) getFromCache(oid);
		if (businessObject == null) {
			businessObject = createFunIdentiteSimple(getBeanAccessor().get(oid));
		}
		return businessObject;
	}
}
