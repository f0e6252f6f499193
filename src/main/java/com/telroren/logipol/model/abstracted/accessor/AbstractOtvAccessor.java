/*
 * Reads Otv records as Otv business objects, guarded by the OtvRoles.CONSULTATION role. Beans come
 * from an IOtvBeanAccessor created through the context's IBeanAccessorFactory. createOtv wraps
 * each bean and records it in the OID-keyed cache, which get(OID) consults before it reads the
 * bean store.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.OtvRoles;
import com.telroren.logipol.model.bean.IOtvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOtvBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractOtvAccessor extends AbstractAccessor {

  	public AbstractOtvAccessor(IContext context) {
		super(context);
	}
	
	protected IOtvBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createOtvBeanAccessor();
	}
	
	protected Otv createOtv(IOtvBean bean) throws DataAccessException {
	    if (bean == null) {
			return null;
		}
		
		// A bean whose OID is already cached yields the cached Otv unchanged; setOtvBean is not
		// called, so the passed bean is dropped even if it differs from the cached object's bean.
		Otv businessOtv = (Otv) getFromCache(bean.getOID());
		if (businessOtv == null) {
			businessOtv = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createOtv();
			businessOtv.setOtvBean(bean);
			putInCache(bean.getOID(), businessOtv);
		}
		return businessOtv;
	}

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(OtvRoles.CONSULTATION);
	}
	
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext(); ) {
			businessList.add(createOtv((IOtvBean) it.next()));
		}
		return businessList;
	}

	/**
	 * Every call runs the authorization check and a fresh accessor query; only the per-bean
	 * wrapping can be served from the cache.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
    	
		IOtvBeanAccessor ba = getBeanAccessor();
		List beanList = ba.get();
		List businessList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext(); ) {
			businessList.add(createOtv((IOtvBean) it.next()));
		}
		return businessList;
	}
	
	public boolean isCacheSupported() {
		return true;
	}
	
	/**
	 * On a miss the bean accessor is queried by OID, and createOtv caches the result under the
	 * bean's OID; if that bean is null, null is returned and nothing is cached.
	 */
	public Otv get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		Otv otv = (Otv) getFromCache(oid);
		if (otv == null) {
			otv = createOtv(getBeanAccessor().get(oid));
		}
		
		return otv;
	}

}
