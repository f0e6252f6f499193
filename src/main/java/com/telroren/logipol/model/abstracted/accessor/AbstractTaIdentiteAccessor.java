/*
 * Turns TaIdentite beans read through a bean accessor into TaIdentite business objects, and checks
 * the consultation role before each public read. The bean accessor comes from the
 * IBeanAccessorFactory held in the context. createTaIdentite wraps each bean and first looks in
 * the inherited cache by the bean's OID, so one OID yields one business object while the cache
 * holds it. get() maps the whole bean list, and get(OID) tries the cache before it asks the bean
 * accessor.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TaIdentite;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.TaIdentiteRoles;
import com.telroren.logipol.model.bean.ITaIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITaIdentiteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTaIdentiteAccessor extends AbstractAccessor {

	public AbstractTaIdentiteAccessor(IContext context) {
		super(context);
	}

	/**
	 * The factory is fetched from the context and asked for a new bean accessor on every call;
	 * nothing here keeps the result.
	 */
	protected ITaIdentiteBeanAccessor getBeanAccessor() throws DataAccessException {
		IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
		return factory.createTaIdentiteBeanAccessor();
	}

	protected TaIdentite createTaIdentite(ITaIdentiteBean bean) throws DataAccessException {
		if (bean == null) {
			return null;
		}
		// On a cache hit the existing object is returned and the passed bean is not attached to
		// it, so a later bean with the same OID does not replace the earlier one.
		TaIdentite businessObject = (TaIdentite) getFromCache(bean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
					.createTaIdentite();
			// The bean is attached before the object is cached, so a cached object always carries
			// its bean.
			businessObject.setTaIdentiteBean(bean);
			putInCache(bean.getOID(), businessObject);
		}
		return businessObject;
	}

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(TaIdentiteRoles.CONSULTATION);
	}
	
	/**
	 * Keeps the input's order and size; a null element yields a null entry, and a null list fails
	 * on size().
	 */
	protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
		List resultList = new ArrayList(beans.size());
		Iterator iter = beans.iterator();
		while (iter.hasNext()) {
			resultList.add(createTaIdentite((ITaIdentiteBean) iter.next()));
		}
		return resultList;
	}

	public List get() throws DataAccessException, UnauthorizedOperationException {
		// The role check runs before any data access, so a caller without the role triggers no
		// bean read.
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().get();
		List resultList = new ArrayList(beanList.size());
		Iterator iter = beanList.iterator();
		while (iter.hasNext()) {
			resultList.add(createTaIdentite((ITaIdentiteBean) iter.next()));
		}
		return resultList;
	}

	public boolean isCacheSupported() {
		return true;
	}

	public TaIdentite get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();

		// A cache hit skips the bean accessor entirely; if the bean accessor returns null for the
		// OID, createTaIdentite turns that into a null result.
		TaIdentite businessObject = (TaIdentite) getFromCache(oid);
		if (businessObject == null) {
			businessObject = createTaIdentite(getBeanAccessor().get(oid));
		}
		return businessObject;
	}

}
