/*
 * Turns stored Experts beans into Experts business objects behind a consultation-role check and an
 * OID-keyed cache. get(OID) and get() both check authorization first. They then read beans through
 * the accessor from the context's IBeanAccessorFactory and pass each bean to createExperts, which
 * builds a new Experts only when nothing is cached under that bean's OID.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Experts;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ExpertsRoles;
import com.telroren.logipol.model.bean.IExpertsBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IExpertsBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractExpertsAccessor extends AbstractAccessor {


	public AbstractExpertsAccessor(IContext xContext) {
		super(xContext);
	}

	protected IExpertsBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory beanAccessorFactory;

		beanAccessorFactory = (IBeanAccessorFactory) this.getContext().get(
				IBeanAccessorFactory.class);
		return beanAccessorFactory.createExpertsBeanAccessor();
	}

	/**
	 * Null in gives null out. A cache hit returns the stored object without attaching the given
	 * bean, while a miss builds one through BusinessObjectManager, attaches the bean and caches it
	 * under the bean's OID.
	 */
	protected Experts createExperts(IExpertsBean xBean) throws DataAccessException {
		BusinessObjectManager businessObjectManager;
		Experts xExperts = null;
		if (xBean == null) {
			return null;
		}
		xExperts = (Experts) getFromCache(xBean.getOID());

		if (xExperts == null) {
			businessObjectManager = (BusinessObjectManager) this.getContext().get(BusinessObjectManager.class);
			xExperts = businessObjectManager.createExperts();
			xExperts.setExpertsBean(xBean);
			putInCache(xBean.getOID(), xExperts);
		}
		return xExperts;
	}


	protected void checkConsultationAuthorization()
			throws UnauthorizedOperationException {
		this.checkAuthorization(ExpertsRoles.CONSULTATION);
	}


	/**
	 * Every element must be an IExpertsBean, or the cast throws ClassCastException.
	 */
	protected List getBeanListAsBusinessList(List xList)
			throws DataAccessException {
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IExpertsBean xBean = (IExpertsBean) it.next();
			xResult.add(this.createExperts(xBean));
		}

		return xResult;
	}


	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Authorization comes before the cache lookup, so a cached object is still refused to an
	 * unauthorized caller; an OID with no bean yields null.
	 */
	public Experts get(OID xOID) throws DataAccessException, UnauthorizedOperationException {

		Experts xExperts;
		this.checkConsultationAuthorization();
		xExperts = (Experts) this.getFromCache(xOID);
		if (xExperts == null)
			xExperts = this.createExperts(getBeanAccessor().get(xOID));

		return xExperts;
	}


	/**
	 * Keeps the bean list's size and order: beans [a, null, b] give [Experts(a), null,
	 * Experts(b)].
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		this.checkConsultationAuthorization();
		List xList = getBeanAccessor().get();
		List xResult = new ArrayList(xList.size());
		Iterator it = xList.iterator();
		while (it.hasNext()) {
			IExpertsBean xBean = (IExpertsBean) it.next();
			xResult.add(this.createExperts(xBean));
		}

		return xResult;
	}


}
