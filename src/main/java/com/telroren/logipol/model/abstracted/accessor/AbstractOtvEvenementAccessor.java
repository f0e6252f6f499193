/*
 * Maps stored OtvEvenement beans to OtvEvenement business objects for callers who hold the
 * OtvEvenementRoles.CONSULTATION role. The flow is to check the role, get an
 * IOtvEvenementBeanAccessor from the context's factory, read either one bean by OID or all beans,
 * and then wrap each through createOtvEvenement. Wrapped objects are put in the cache of
 * AbstractAccessor under the bean's OID, and get(OID) reads that cache first, so a lookup that
 * hits the cache needs no bean access.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.OtvEvenement;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.OtvEvenementRoles;
import com.telroren.logipol.model.bean.IOtvEvenementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOtvEvenementBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractOtvEvenementAccessor extends AbstractAccessor {

  	public AbstractOtvEvenementAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * The factory is fetched from the context each time rather than kept, so a subclass that calls
	 * this twice makes two createOtvEvenementBeanAccessor calls.
	 */
	protected IOtvEvenementBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createOtvEvenementBeanAccessor();
	}
	
	protected OtvEvenement createOtvEvenement(IOtvEvenementBean bean) throws DataAccessException {
	    if (bean == null) {
			return null;
		}
		
		OtvEvenement businessOtvEvenement = (OtvEvenement) getFromCache(bean.getOID());
		if (businessOtvEvenement == null) {
			// New objects come from the BusinessObjectManager in the context, not from a
			// constructor, and get their data only through the setOtvEvenementBean call below.
			businessOtvEvenement = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createOtvEvenement();
			businessOtvEvenement.setOtvEvenementBean(bean);
			putInCache(bean.getOID(), businessOtvEvenement);
		}
		return businessOtvEvenement;
	}

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(OtvEvenementRoles.CONSULTATION);
	}
	
	/**
	 * Keeps order and size: n beans give n entries, with null for each null bean; a null beanList
	 * fails at size() with NullPointerException.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext(); ) {
			businessList.add(createOtvEvenement((IOtvEvenementBean) it.next()));
		}
		return businessList;
	}

	public List get() throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
    	
		IOtvEvenementBeanAccessor ba = getBeanAccessor();
		List beanList = ba.get();
		List businessList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext(); ) {
			businessList.add(createOtvEvenement((IOtvEvenementBean) it.next()));
		}
		return businessList;
	}
	
	public boolean isCacheSupported() {
		return true;
	}
	
	public OtvEvenement get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		OtvEvenement otvEvenement = (OtvEvenement) getFromCache(oid);
		if (otvEvenement == null) {
			otvEvenement = createOtvEvenement(getBeanAccessor().get(oid));
		}
		
		return otvEvenement;
	}

}
