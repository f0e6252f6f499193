/*
 * Reads TaScanJournal beans through a bean accessor obtained from the context's
 * IBeanAccessorFactory and wraps each in a TaScanJournal business object, after a consultation
 * role check. createTaScanJournal looks up the inherited cache by bean OID before it builds a new
 * object through the BusinessObjectManager. get() returns every bean as a business object, in the
 * bean accessor's order.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TaScanJournal;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TaScanJournalRoles;
import com.telroren.logipol.model.bean.ITaScanJournalBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITaScanJournalBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTaScanJournalAccessor extends AbstractAccessor {

	public AbstractTaScanJournalAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns a new TaScanJournal bean accessor from the context's factory each time it is called.
	 */
	protected ITaScanJournalBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
		return factory.createTaScanJournalBeanAccessor();
	}

	protected TaScanJournal createTaScanJournal(ITaScanJournalBean bean) throws DataAccessException {
		if (bean == null) {
			return null;
		}
		// An object already cached for this OID wins, and the passed bean is ignored.
		TaScanJournal businessObject = (TaScanJournal) getFromCache(bean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
					.createTaScanJournal();
			// Attaching the bean before caching ensures a cached object is never handed out
			// without its bean.
			businessObject.setTaScanJournalBean(bean);
			putInCache(bean.getOID(), businessObject);
		}
		return businessObject;
	}

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TaScanJournalRoles.CONSULTATION);
	}
	
	/**
	 * The output keeps the input's order and length; null beans map to null entries.
	 */
	protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
		List resultList = new ArrayList(beans.size());
		Iterator iter = beans.iterator();
		while (iter.hasNext()) {
			resultList.add(createTaScanJournal((ITaScanJournalBean) iter.next()));
		}
		return resultList;
	}

	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Role check first, so no bean is read for a caller who lacks
		// TaScanJournalRoles.CONSULTATION.
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().get();
		List resultList = new ArrayList(beanList.size());
		Iterator iter = beanList.iterator();
		while (iter.hasNext()) {
			resultList.add(createTaScanJournal((ITaScanJournalBean) iter.next()));
		}
		return resultList;
	}

	public boolean isCacheSupported() {
		// Returns false here, while the other accessors in this package return true.
		return false;
	}

}
