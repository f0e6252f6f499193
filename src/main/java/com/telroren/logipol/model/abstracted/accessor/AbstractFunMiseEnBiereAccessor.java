/*
 * Provides consultation-only access to FunMiseEnBiere business objects. Each public read first
 * checks the consultation role, then loads beans through an accessor from the context's
 * IBeanAccessorFactory. createFunMiseEnBiere returns the object cached for the bean's OID, or else
 * creates one with the context's BusinessObjectManager, attaches the bean and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunMiseEnBiere;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.FunMiseEnBiereRoles;
import com.telroren.logipol.model.bean.IFunMiseEnBiereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IFunMiseEnBiereBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractFunMiseEnBiereAccessor extends AbstractAccessor {
	public AbstractFunMiseEnBiereAccessor(IContext context) {
		super(context);
	}	

	/**
	 * Resolved through the context each time, so the accessor reflects whichever factory is
	 * registered when the read happens.
	 */
	protected IFunMiseEnBiereBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createFunMiseEnBiereBeanAccessor();
	}

	protected FunMiseEnBiere createFunMiseEnBiere(IFunMiseEnBiereBean bean) throws DataAccessException {
		// null in gives null out, which lets get(OID) return null when no bean comes back.
		if (bean == null) return null;
		FunMiseEnBiere businessObject = (FunMiseEnBiere) getFromCache(bean.getOID());
		if (businessObject == null) {
			businessObject = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createFunMiseEnBiere();
			businessObject.setFunMiseEnBiereBean(bean);
			// The OID key comes from the bean, so a later lookup for that OID can find this
			// instance.
			putInCache(bean.getOID(), businessObject);
		}
		return businessObject;
	}	

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(FunMiseEnBiereRoles.CONSULTATION);
	}

	/**
	 * One entry per bean, in input order. A null bean yields a null entry.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException {
		List businessList = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IFunMiseEnBiereBean bean = (IFunMiseEnBiereBean) iterator.next();
			businessList.add(createFunMiseEnBiere(bean));
		}
		return businessList;
	}

	/**
	 * The authorization check precedes bean access, so a refused caller causes no read.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().get();
		ArrayList businessList = new ArrayList(beanList.size());
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();) {
			IFunMiseEnBiereBean bean = (IFunMiseEnBiereBean) iterator.next();
			businessList.add(createFunMiseEnBiere(bean));
		}
		return businessList;
	}

	public boolean isCacheSupported() {
		return true;
	}	

	public FunMiseEnBiere get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// The cache is tried first with the requested OID. On a miss, the bean accessor is asked,
		// and createFunMiseEnBiere checks the cache again under the bean's OID.
		FunMiseEnBiere businessObject = (FunMiseEnBiere) getFromCache(oid);
		if (businessObject == null) {
			businessObject = createFunMiseEnBiere(getBeanAccessor().get(oid));
		}
		return businessObject;
	}
}
