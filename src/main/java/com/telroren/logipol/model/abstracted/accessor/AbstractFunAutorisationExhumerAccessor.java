/*
 * Turns stored FunAutorisationExhumer beans into business objects for callers holding the
 * consultation role. Both get methods run the role check first, then read beans through the
 * context's IBeanAccessorFactory and wrap each one with createFunAutorisationExhumer. That method
 * reuses the object cached for the bean's OID, or builds one with the context's
 * BusinessObjectManager and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunAutorisationExhumer;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.FunAutorisationExhumerRoles;
import com.telroren.logipol.model.bean.IFunAutorisationExhumerBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IFunAutorisationExhumerBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFunAutorisationExhumerAccessor extends AbstractAccessor {
	public AbstractFunAutorisationExhumerAccessor(IContext context) {
		super(context);
	}	

	/**
	 * Looked up from the context on every call instead of being kept in a field, so it always uses
	 * the factory the context holds at that moment.
	 */
	protected IFunAutorisationExhumerBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createFunAutorisationExhumerBeanAccessor();
	}

	protected FunAutorisationExhumer createFunAutorisationExhumer(IFunAutorisationExhumerBean bean) throws DataAccessException {
		// A null bean maps to null, so get(OID) hands back null when the bean accessor returns
		// none.
		if (bean == null) return null;
		FunAutorisationExhumer businessObject = (FunAutorisationExhumer) getFromCache(bean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createFunAutorisationExhumer();
			businessObject.setFunAutorisationExhumerBean(bean);
			// Cached under the bean's OID so the lookup above can return this same instance on a
			// later call.
			putInCache(bean.getOID(), businessObject);
		}
		return businessObject;
	}	

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(FunAutorisationExhumerRoles.CONSULTATION);
	}

	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IFunAutorisationExhumerBean bean = (IFunAutorisationExhumerBean) iterator.next();
			businessList.add(createFunAutorisationExhumer(bean));
		}
		return businessList;
	}

	/**
	 * The role check comes before any data access. Each bean becomes one entry in the same order,
	 * and null beans become null entries.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().get();
		ArrayList businessList = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IFunAutorisationExhumerBean bean = (IFunAutorisationExhumerBean) iterator.next();
			businessList.add(createFunAutorisationExhumer(bean));
		}
		return businessList;
	}

	public boolean isCacheSupported() {
		return true;
	}	

	public FunAutorisationExhumer get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// The cache is tried with the caller's OID before the bean accessor is asked.
		FunAutorisationExhumer businessObject = (FunAutorisationExhumer) getFromCache(oid);
		if (businessObject == null) {
			businessObject = createFunAutorisationExhumer(getBeanAccessor().get(oid));
		}
		return businessObject;
	}
}
