/*
 * Wraps TaTarif beans read through a bean accessor in TaTarif business objects, guarded by the
 * TaTarif consultation role. The bean accessor comes from the context's IBeanAccessorFactory.
 * createTaTarif checks the inherited cache by bean OID and builds new objects through the
 * BusinessObjectManager only on a miss, so repeat reads share one object per OID. get() converts
 * all beans in order, and get(OID) tries the cache before it asks the bean accessor.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TaTarifRoles;
import com.telroren.logipol.model.bean.ITaTarifBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITaTarifBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTaTarifAccessor extends AbstractAccessor {

	public AbstractTaTarifAccessor(IContext context) {
		super(context);
	}

	/**
	 * Each call obtains a fresh TaTarif bean accessor from the context's factory.
	 */
	protected ITaTarifBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
		return factory.createTaTarifBeanAccessor();
	}

	protected TaTarif createTaTarif(ITaTarifBean bean) throws DataAccessException {
		if (bean == null) {
			return null;
		}
		// When an object for this OID is already cached it is reused, and the bean given here is
		// left unattached.
		TaTarif businessObject = (TaTarif) getFromCache(bean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
					.createTaTarif();
			// The bean is set before the object enters the cache, so a cached TaTarif is never
			// missing its bean.
			businessObject.setTaTarifBean(bean);
			putInCache(bean.getOID(), businessObject);
		}
		return businessObject;
	}

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TaTarifRoles.CONSULTATION);
	}
	
	/**
	 * Output order and length follow the input; null beans become null entries, and a null list
	 * fails on size().
	 */
	protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
		List resultList = new ArrayList(beans.size());
		Iterator iter = beans.iterator();
		while (iter.hasNext()) {
			resultList.add(createTaTarif((ITaTarifBean) iter.next()));
		}
		return resultList;
	}

	public List get() throws DataAccessException, UnauthorizedOperationException {
		// The authorization check runs ahead of any bean access.
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().get();
		List resultList = new ArrayList(beanList.size());
		Iterator iter = beanList.iterator();
		while (iter.hasNext()) {
			resultList.add(createTaTarif((ITaTarifBean) iter.next()));
		}
		return resultList;
	}

	public boolean isCacheSupported() {
		return true;
	}

	public TaTarif get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();

		// A miss goes to the bean accessor; if it returns null for the OID, createTaTarif returns
		// null.
		TaTarif businessObject = (TaTarif) getFromCache(oid);
		if (businessObject == null) {
			businessObject = createTaTarif(getBeanAccessor().get(oid));
		}
		return businessObject;
	}

}
