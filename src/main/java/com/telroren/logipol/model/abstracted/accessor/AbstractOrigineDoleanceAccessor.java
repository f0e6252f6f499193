/*
 * Turns stored OrigineDoleance beans into OrigineDoleance business objects for callers who hold
 * the consultation role. Both public get methods check that role first. They then read beans
 * through a bean accessor taken from the context's IBeanAccessorFactory and pass each bean through
 * createOrigineDoleance. That method shares the OID-keyed cache of AbstractAccessor with get(OID),
 * so a bean whose OID is already cached yields the cached object instead of a new one. Subclasses
 * can reuse getBeanListAsBusinessList for bean lists they fetch themselves.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.OrigineDoleance;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.OrigineDoleanceRoles;
import com.telroren.logipol.model.bean.IOrigineDoleanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOrigineDoleanceBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractOrigineDoleanceAccessor extends AbstractAccessor {

  	public AbstractOrigineDoleanceAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Looks up the factory in the context on every call and keeps nothing in a field; the cast
	 * fails if the context holds another type under IBeanAccessorFactory.class.
	 */
	protected IOrigineDoleanceBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createOrigineDoleanceBeanAccessor();
	}
	
	protected OrigineDoleance createOrigineDoleance(IOrigineDoleanceBean bean) throws DataAccessException {
	    if (bean == null) {
			return null;
		}
		
		// A cache hit returns the stored object as it is and does not give it this bean, so it
		// keeps whichever bean it was created with.
		OrigineDoleance businessOrigineDoleance = (OrigineDoleance) getFromCache(bean.getOID());
		if (businessOrigineDoleance == null) {
			businessOrigineDoleance = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createOrigineDoleance();
			// The bean is set before the object goes into the cache, so no entry is ever cached
			// without its bean.
			businessOrigineDoleance.setOrigineDoleanceBean(bean);
			putInCache(bean.getOID(), businessOrigineDoleance);
		}
		return businessOrigineDoleance;
	}

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(OrigineDoleanceRoles.CONSULTATION);
	}
	
	/**
	 * beanList must not be null, and the result keeps its order and size; a null entry becomes a
	 * null element, because createOrigineDoleance returns null for it.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext(); ) {
			businessList.add(createOrigineDoleance((IOrigineDoleanceBean) it.next()));
		}
		return businessList;
	}

	public List get() throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
    	
		IOrigineDoleanceBeanAccessor ba = getBeanAccessor();
		List beanList = ba.get();
		List businessList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext(); ) {
			businessList.add(createOrigineDoleance((IOrigineDoleanceBean) it.next()));
		}
		return businessList;
	}
	
	public boolean isCacheSupported() {
		return true;
	}
	
	public OrigineDoleance get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		OrigineDoleance origineDoleance = (OrigineDoleance) getFromCache(oid);
		if (origineDoleance == null) {
			origineDoleance = createOrigineDoleance(getBeanAccessor().get(oid));
		}
		
		return origineDoleance;
	}

}
