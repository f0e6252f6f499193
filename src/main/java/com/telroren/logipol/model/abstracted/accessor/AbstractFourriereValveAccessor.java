/*
 * Serves FourriereValve business objects built from stored beans, after checking the consultation
 * role. A bean accessor from the context's IBeanAccessorFactory supplies beans, either one by OID
 * or all at once. createFourriereValve wraps each bean; it consults the cache under the bean's OID
 * and only on a miss creates and caches an object through BusinessObjectManager. Both get methods
 * call checkConsultationAuthorization before any cache or data access.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereValve;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.FourriereValveRoles;
import com.telroren.logipol.model.bean.IFourriereValveBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IFourriereValveBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFourriereValveAccessor extends AbstractAccessor {


	public AbstractFourriereValveAccessor(IContext xContext) {
		super(xContext);
	}

	/**
	 * Resolves the factory from the context on each call, so this accessor keeps no factory
	 * reference.
	 */
	protected IFourriereValveBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory;

		beanAccessorFactory = (IBeanAccessorFactory) this.getContext().get(
				IBeanAccessorFactory.class);
		return beanAccessorFactory.createFourriereValveBeanAccessor();
	}

	/**
	 * A null bean, for instance when get(OID) finds nothing, yields null and leaves the cache
	 * untouched.
	 */
	protected FourriereValve createFourriereValve(IFourriereValveBean xBean) throws DataAccessException {
		BusinessObjectManager businessObjectManager;
		FourriereValve xFourriereValve = null;
		if (xBean == null) {
			return null;
		}
		xFourriereValve = (FourriereValve) getFromCache(xBean.getOID());

		if (xFourriereValve == null) {
			businessObjectManager = (BusinessObjectManager) this.getContext().get(BusinessObjectManager.class);
			xFourriereValve = businessObjectManager.createFourriereValve();
			xFourriereValve.setFourriereValveBean(xBean);
			putInCache(xBean.getOID(), xFourriereValve);
		}
		return xFourriereValve;
	}


	/**
	 * Delegates to the inherited checkAuthorization with the FourriereValve consultation role; a
	 * refusal surfaces as UnauthorizedOperationException.
	 */
	protected void checkConsultationAuthorization()
			throws UnauthorizedOperationException {
		this.checkAuthorization(FourriereValveRoles.CONSULTATION);
	}


	protected List getBeanListAsBusinessList(List xList)
			throws DataAccessException {
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IFourriereValveBean xBean = (IFourriereValveBean) it.next();
			xResult.add(this.createFourriereValve(xBean));
		}

		return xResult;
	}


	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Only a cache miss reaches the bean accessor. createFourriereValve then repeats the lookup
	 * under the bean's own OID before building anything.
	 */
	public FourriereValve get(OID xOID) throws DataAccessException, UnauthorizedOperationException {

		FourriereValve xFourriereValve;
		this.checkConsultationAuthorization();
		xFourriereValve = (FourriereValve) this.getFromCache(xOID);
		if (xFourriereValve == null)
			xFourriereValve = this.createFourriereValve(getBeanAccessor().get(xOID));

		return xFourriereValve;
	}


	/**
	 * Yields one entry per loaded bean, in load order; an empty bean list gives an empty result.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		this.checkConsultationAuthorization();
		List xList = getBeanAccessor().get();
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IFourriereValveBean xBean = (IFourriereValveBean) it.next();
			xResult.add(this.createFourriereValve(xBean));
		}

		return xResult;
	}


}
