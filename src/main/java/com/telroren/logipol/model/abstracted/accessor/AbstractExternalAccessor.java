/*
 * Converts External beans into External business objects after a consultation-role check. get()
 * loads every bean through the accessor supplied by the context's IBeanAccessorFactory and passes
 * each one to createExternal. createExternal reuses an object stored under the bean's OID, or
 * builds one through BusinessObjectManager and stores it. This class has no lookup by OID and
 * reports caching as unsupported.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.External;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ExternalRoles;
import com.telroren.logipol.model.bean.IExternalBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IExternalBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractExternalAccessor extends AbstractAccessor {


	public AbstractExternalAccessor(IContext xContext) {
		super(xContext);
	}

	protected IExternalBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory;

		beanAccessorFactory = (IBeanAccessorFactory) this.getContext().get(
				IBeanAccessorFactory.class);
		return beanAccessorFactory.createExternalBeanAccessor();
	}

	/**
	 * Returns null for a null bean; a hit on the bean's OID returns the stored object without
	 * attaching the new bean.
	 */
	protected External createExternal(IExternalBean xBean) throws DataAccessException {
		BusinessObjectManager businessObjectManager;
		External xExternal = null;
		if (xBean == null) {
			return null;
		}
		xExternal = (External) getFromCache(xBean.getOID());

		if (xExternal == null) {
			businessObjectManager = (BusinessObjectManager) this.getContext().get(BusinessObjectManager.class);
			xExternal = businessObjectManager.createExternal();
			xExternal.setExternalBean(xBean);
			putInCache(xBean.getOID(), xExternal);
		}
		return xExternal;
	}


	protected void checkConsultationAuthorization()
			throws UnauthorizedOperationException {
		this.checkAuthorization(ExternalRoles.CONSULTATION);
	}


	/**
	 * Each element must be an IExternalBean, or the cast throws ClassCastException; a null list
	 * fails on size() with a NullPointerException.
	 */
	protected List getBeanListAsBusinessList(List xList)
			throws DataAccessException {
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IExternalBean xBean = (IExternalBean) it.next();
			xResult.add(this.createExternal(xBean));
		}

		return xResult;
	}


	/**
	 * Returns false even though createExternal still goes through getFromCache and putInCache.
	 */
	public boolean isCacheSupported() {
		return false;
	}

	/**
	 * No bean is read until the role check passes. The result holds one entry per bean in the same
	 * order, with null where a bean was null.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		this.checkConsultationAuthorization();
		List xList = getBeanAccessor().get();
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IExternalBean xBean = (IExternalBean) it.next();
			xResult.add(this.createExternal(xBean));
		}

		return xResult;
	}


}
