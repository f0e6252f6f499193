/*
 * Maps FourriereIdentite beans to FourriereIdentite business objects for callers holding the
 * consultation role. Reads go through a bean accessor created by the IBeanAccessorFactory found in
 * the context. Every bean passes through createFourriereIdentite, which checks the cache under the
 * bean's OID before asking BusinessObjectManager for a new object. A later read of the same OID
 * therefore returns the object cached on the first read.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereIdentite;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.FourriereIdentiteRoles;
import com.telroren.logipol.model.bean.IFourriereIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IFourriereIdentiteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFourriereIdentiteAccessor extends AbstractAccessor {


	public AbstractFourriereIdentiteAccessor(IContext xContext) {
		super(xContext);
	}

	protected IFourriereIdentiteBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory;

		beanAccessorFactory = (IBeanAccessorFactory) this.getContext().get(
				IBeanAccessorFactory.class);
		return beanAccessorFactory.createFourriereIdentiteBeanAccessor();
	}

	/**
	 * The given bean is attached only when the object is first built; a cached object keeps the
	 * bean it was built with.
	 */
	protected FourriereIdentite createFourriereIdentite(IFourriereIdentiteBean xBean) throws DataAccessException {
		BusinessObjectManager businessObjectManager;
		FourriereIdentite xFourriereIdentite = null;
		if (xBean == null) {
			return null;
		}
		xFourriereIdentite = (FourriereIdentite) getFromCache(xBean.getOID());

		if (xFourriereIdentite == null) {
			businessObjectManager = (BusinessObjectManager) this.getContext().get(BusinessObjectManager.class);
			xFourriereIdentite = businessObjectManager.createFourriereIdentite();
			xFourriereIdentite.setFourriereIdentiteBean(xBean);
			putInCache(xBean.getOID(), xFourriereIdentite);
		}
		return xFourriereIdentite;
	}


	protected void checkConsultationAuthorization()
			throws UnauthorizedOperationException {
		this.checkAuthorization(FourriereIdentiteRoles.CONSULTATION);
	}


	/**
	 * Presizes the result to the input size. A null element becomes a null entry, and an element
	 * that is not an IFourriereIdentiteBean throws ClassCastException.
	 */
	protected List getBeanListAsBusinessList(List xList)
			throws DataAccessException {
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IFourriereIdentiteBean xBean = (IFourriereIdentiteBean) it.next();
			xResult.add(this.createFourriereIdentite(xBean));
		}

		return xResult;
	}


	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Example: the first get(oid) misses the cache, loads the bean and caches the new object. A
	 * second get(oid) returns that same object without touching the bean accessor. The role check
	 * runs before either path.
	 */
	public FourriereIdentite get(OID xOID) throws DataAccessException, UnauthorizedOperationException {

		FourriereIdentite xFourriereIdentite;
		this.checkConsultationAuthorization();
		xFourriereIdentite = (FourriereIdentite) this.getFromCache(xOID);
		if (xFourriereIdentite == null)
			xFourriereIdentite = this.createFourriereIdentite(getBeanAccessor().get(xOID));

		return xFourriereIdentite;
	}


	public List get() throws DataAccessException, UnauthorizedOperationException {
		this.checkConsultationAuthorization();
		List xList = getBeanAccessor().get();
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IFourriereIdentiteBean xBean = (IFourriereIdentiteBean) it.next();
			xResult.add(this.createFourriereIdentite(xBean));
		}

		return xResult;
	}


}
