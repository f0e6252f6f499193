/*
 * Reads FunAutorisationInhumer records as business objects, once the caller passes the
 * consultation role check. Beans come from an accessor made by the IBeanAccessorFactory in the
 * context. createFunAutorisationInhumer wraps each bean, reusing the object cached under that
 * bean's OID, or else building one through the context's BusinessObjectManager, attaching the bean
 * and caching it. The context must supply both the factory and the manager.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunAutorisationInhumer;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.FunAutorisationInhumerRoles;
import com.telroren.logipol.model.bean.IFunAutorisationInhumerBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IFunAutorisationInhumerBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFunAutorisationInhumerAccessor extends AbstractAccessor {
	public AbstractFunAutorisationInhumerAccessor(IContext context) {
		super(context);
	}	

	/**
	 * A fresh request to the factory on each call, so nothing here holds the bean accessor between
	 * calls.
	 */
	protected IFunAutorisationInhumerBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createFunAutorisationInhumerBeanAccessor();
	}

	protected FunAutorisationInhumer createFunAutorisationInhumer(IFunAutorisationInhumerBean bean) throws DataAccessException {
		// Passing null through lets get(OID) return null for an OID the bean accessor does not
		// resolve.
		if (bean == null) return null;
		FunAutorisationInhumer businessObject = (FunAutorisationInhumer) getFromCache(bean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createFunAutorisationInhumer();
			businessObject.setFunAutorisationInhumerBean(bean);
			// The bean is attached before caching, so the cached object already carries its bean.
			putInCache(bean.getOID(), businessObject);
		}
		return businessObject;
	}	

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(FunAutorisationInhumerRoles.CONSULTATION);
	}

	/**
	 * Output keeps the input order and size. If the cache returns what was stored, two beans with
	 * the same OID, say 7 and 7, give the same object twice.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IFunAutorisationInhumerBean bean = (IFunAutorisationInhumerBean) iterator.next();
			businessList.add(createFunAutorisationInhumer(bean));
		}
		return businessList;
	}

	/**
	 * Authorization is checked before the bean accessor is created, so a refused caller triggers
	 * no read.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().get();
		ArrayList businessList = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IFunAutorisationInhumerBean bean = (IFunAutorisationInhumerBean) iterator.next();
			businessList.add(createFunAutorisationInhumer(bean));
		}
		return businessList;
	}

	public boolean isCacheSupported() {
		return true;
	}	

	public FunAutorisationInhumer get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// A cache hit skips the bean accessor entirely. A miss falls through to
		// createFunAutorisationInhumer, which checks the cache again under the bean's own OID.
		FunAutorisationInhumer businessObject = (FunAutorisationInhumer) getFromCache(oid);
		if (businessObject == null) {
			businessObject = createFunAutorisationInhumer(getBeanAccessor().get(oid));
		}
		return businessObject;
	}
}
