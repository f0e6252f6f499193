/*
 * Supplies OrigineProcedureFourriere business objects to callers who are allowed to consult them.
 * Each public read checks OrigineProcedureFourriereRoles.CONSULTATION and obtains a bean accessor
 * from the IBeanAccessorFactory held in the context. It then maps the returned beans to business
 * objects through createOrigineProcedureFourriere. That method and get(OID) both go through the
 * OID-keyed cache of AbstractAccessor and read it before building anything.
 * getBeanListAsBusinessList does the same mapping for lists that a subclass fetches on its own.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.OrigineProcedureFourriere;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.OrigineProcedureFourriereRoles;
import com.telroren.logipol.model.bean.IOrigineProcedureFourriereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOrigineProcedureFourriereBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractOrigineProcedureFourriereAccessor extends AbstractAccessor {

  	public AbstractOrigineProcedureFourriereAccessor(IContext context) {
		super(context);
	}
	
	protected IOrigineProcedureFourriereBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createOrigineProcedureFourriereBeanAccessor();
	}
	
	/**
	 * Returns null for a null bean, so list mapping and get(OID) can pass lookup misses straight
	 * through. Otherwise the bean's OID is the cache key, and on a miss a new object is requested
	 * from the context's BusinessObjectManager.
	 */
	protected OrigineProcedureFourriere createOrigineProcedureFourriere(IOrigineProcedureFourriereBean bean) throws DataAccessException {
	    if (bean == null) {
			return null;
		}
		
		OrigineProcedureFourriere businessOrigineProcedureFourriere = (OrigineProcedureFourriere) getFromCache(bean.getOID());
		if (businessOrigineProcedureFourriere == null) {
			businessOrigineProcedureFourriere = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createOrigineProcedureFourriere();
			businessOrigineProcedureFourriere.setOrigineProcedureFourriereBean(bean);
			// The object is stored only after its bean is attached, so later cache hits in
			// get(OID) return a filled object without reading the bean store again.
			putInCache(bean.getOID(), businessOrigineProcedureFourriere);
		}
		return businessOrigineProcedureFourriere;
	}

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(OrigineProcedureFourriereRoles.CONSULTATION);
	}
	
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext(); ) {
			businessList.add(createOrigineProcedureFourriere((IOrigineProcedureFourriereBean) it.next()));
		}
		return businessList;
	}

	public List get() throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
    	
		IOrigineProcedureFourriereBeanAccessor ba = getBeanAccessor();
		List beanList = ba.get();
		List businessList = new ArrayList(beanList.size());
		// Each bean is cast to IOrigineProcedureFourriereBean; an element of another type stops
		// the loop with ClassCastException, and no list is returned.
		for (Iterator it = beanList.iterator(); it.hasNext(); ) {
			businessList.add(createOrigineProcedureFourriere((IOrigineProcedureFourriereBean) it.next()));
		}
		return businessList;
	}
	
	public boolean isCacheSupported() {
		return true;
	}
	
	public OrigineProcedureFourriere get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		OrigineProcedureFourriere origineProcedureFourriere = (OrigineProcedureFourriere) getFromCache(oid);
		if (origineProcedureFourriere == null) {
			origineProcedureFourriere = createOrigineProcedureFourriere(getBeanAccessor().get(oid));
		}
		
		return origineProcedureFourriere;
	}

}
