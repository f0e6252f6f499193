/*
 * Supplies FunAutorisationCremation business objects, each wrapping a bean loaded through the bean
 * accessor that the context's IBeanAccessorFactory creates. Callers must pass the
 * consultation-role check that both get methods perform first. createFunAutorisationCremation
 * turns beans into business objects: it looks in the cache under the bean's OID. Only on a miss
 * does it ask BusinessObjectManager for a new object, attach the bean and cache the result.
 * getBeanListAsBusinessList applies the same conversion to any list of such beans the caller
 * provides.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunAutorisationCremation;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.FunAutorisationCremationRoles;
import com.telroren.logipol.model.bean.IFunAutorisationCremationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IFunAutorisationCremationBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFunAutorisationCremationAccessor extends AbstractAccessor {


	public AbstractFunAutorisationCremationAccessor(IContext xContext) {
		super(xContext);
	}

	/**
	 * No factory is kept in this accessor; each call reads it from the context and asks it for a
	 * FunAutorisationCremation bean accessor.
	 */
	protected IFunAutorisationCremationBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory;

		beanAccessorFactory = (IBeanAccessorFactory) this.getContext().get(
				IBeanAccessorFactory.class);
		return beanAccessorFactory.createFunAutorisationCremationBeanAccessor();
	}

	/**
	 * The bean's OID serves as the cache key; a null bean returns null before any cache access.
	 */
	protected FunAutorisationCremation createFunAutorisationCremation(IFunAutorisationCremationBean xBean) throws DataAccessException {
		BusinessObjectManager businessObjectManager;
		FunAutorisationCremation xFunAutorisationCremation = null;
		if (xBean == null) {
			return null;
		}
		xFunAutorisationCremation = (FunAutorisationCremation) getFromCache(xBean.getOID());

		if (xFunAutorisationCremation == null) {
			businessObjectManager = (BusinessObjectManager) this.getContext().get(BusinessObjectManager.class);
			xFunAutorisationCremation = businessObjectManager.createFunAutorisationCremation();
			xFunAutorisationCremation.setFunAutorisationCremationBean(xBean);
			putInCache(xBean.getOID(), xFunAutorisationCremation);
		}
		return xFunAutorisationCremation;
	}


	protected void checkConsultationAuthorization()
			throws UnauthorizedOperationException {
		this.checkAuthorization(FunAutorisationCremationRoles.CONSULTATION);
	}


	protected List getBeanListAsBusinessList(List xList)
			throws DataAccessException {
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IFunAutorisationCremationBean xBean = (IFunAutorisationCremationBean) it.next();
			xResult.add(this.createFunAutorisationCremation(xBean));
		}

		return xResult;
	}


	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Example: if oid is cached, this returns the cached object after the role check alone. If oid
	 * is unknown to both the cache and the bean accessor, it returns null.
	 */
	public FunAutorisationCremation get(OID xOID) throws DataAccessException, UnauthorizedOperationException {

		FunAutorisationCremation xFunAutorisationCremation;
		this.checkConsultationAuthorization();
		xFunAutorisationCremation = (FunAutorisationCremation) this.getFromCache(xOID);
		if (xFunAutorisationCremation == null)
			xFunAutorisationCremation = this.createFunAutorisationCremation(getBeanAccessor().get(xOID));

		return xFunAutorisationCremation;
	}


	/**
	 * Builds the same result that getBeanListAsBusinessList would build from the full bean list.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		this.checkConsultationAuthorization();
		List xList = getBeanAccessor().get();
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IFunAutorisationCremationBean xBean = (IFunAutorisationCremationBean) it.next();
			xResult.add(this.createFunAutorisationCremation(xBean));
		}

		return xResult;
	}


}
