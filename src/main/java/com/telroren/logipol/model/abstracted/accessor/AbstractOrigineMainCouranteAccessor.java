/*
 * Builds OrigineMainCourante business objects from the beans a bean accessor returns, after
 * checking the OrigineMainCouranteRoles.CONSULTATION role. get() converts every bean the accessor
 * lists, while get(OID) first tries the cache keyed by OID and reads the bean store only on a
 * miss. All conversion goes through createOrigineMainCourante, which both fills and stores cache
 * entries, so the two read paths share one set of cached objects.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.OrigineMainCourante;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.OrigineMainCouranteRoles;
import com.telroren.logipol.model.bean.IOrigineMainCouranteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOrigineMainCouranteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractOrigineMainCouranteAccessor extends AbstractAccessor {

  	public AbstractOrigineMainCouranteAccessor(IContext context) {
		super(context);
	}
	
	protected IOrigineMainCouranteBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createOrigineMainCouranteBeanAccessor();
	}
	
	protected OrigineMainCourante createOrigineMainCourante(IOrigineMainCouranteBean bean) throws DataAccessException {
	    if (bean == null) {
			return null;
		}
		
		OrigineMainCourante businessOrigineMainCourante = (OrigineMainCourante) getFromCache(bean.getOID());
		if (businessOrigineMainCourante == null) {
			businessOrigineMainCourante = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createOrigineMainCourante();
			businessOrigineMainCourante.setOrigineMainCouranteBean(bean);
			putInCache(bean.getOID(), businessOrigineMainCourante);
		}
		return businessOrigineMainCourante;
	}

	/**
	 * Both public reads call this before any cache or data access, so a caller who lacks the role
	 * gets UnauthorizedOperationException and nothing is loaded.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(OrigineMainCouranteRoles.CONSULTATION);
	}
	
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext(); ) {
			businessList.add(createOrigineMainCourante((IOrigineMainCouranteBean) it.next()));
		}
		return businessList;
	}

	public List get() throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
    	
		IOrigineMainCouranteBeanAccessor ba = getBeanAccessor();
		// The returned list matches the accessor's bean list in order and size; an empty bean list
		// gives an empty result.
		List beanList = ba.get();
		List businessList = new ArrayList(beanList.size());
		for (Iterator it = beanList.iterator(); it.hasNext(); ) {
			businessList.add(createOrigineMainCourante((IOrigineMainCouranteBean) it.next()));
		}
		return businessList;
	}
	
	public boolean isCacheSupported() {
		return true;
	}
	
	public OrigineMainCourante get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		// A cache hit returns without touching the bean accessor; on a miss the bean is read by
		// OID, and a null bean from the accessor makes this method return null.
		OrigineMainCourante origineMainCourante = (OrigineMainCourante) getFromCache(oid);
		if (origineMainCourante == null) {
			origineMainCourante = createOrigineMainCourante(getBeanAccessor().get(oid));
		}
		
		return origineMainCourante;
	}

}
