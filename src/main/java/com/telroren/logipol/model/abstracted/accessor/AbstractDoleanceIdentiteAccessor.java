/*
 * Produces DoleanceIdentite business objects from DoleanceIdentite beans and keeps them in the
 * accessor's cache keyed by OID, for concrete accessors to extend. Data flows in one direction.
 * After a DoleanceIdentite consultation role check, beans come from a bean accessor built through
 * the context's IBeanAccessorFactory, or objects come straight from the cache.
 * createDoleanceIdentite then wraps each bean. A cached object is reused for a known OID;
 * otherwise BusinessObjectManager creates one, the bean is set on it and it is cached, so repeated
 * reads of one OID share one object.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceIdentite;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DoleanceIdentiteRoles;
import com.telroren.logipol.model.bean.IDoleanceIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceIdentiteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * Implementation de base du pattern d'access aux donnees d'une DoleanceIdentite.
 */
public abstract class AbstractDoleanceIdentiteAccessor extends AbstractAccessor
{
	public AbstractDoleanceIdentiteAccessor(IContext context)
	{
		super(context);
	}
	
	/**
	 * The factory is looked up in the context on every call, so the accessor depends on the
	 * context still holding an IBeanAccessorFactory.
	 */
	protected IDoleanceIdentiteBeanAccessor getBeanAccessor() throws DataAccessException
	{
		final IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
		return factory.createDoleanceIdentiteBeanAccessor();
	}
	
	protected DoleanceIdentite createDoleanceIdentite(IDoleanceIdentiteBean bean) throws DataAccessException
	{
		// Null stays null, letting list conversion and get(OID) pass absent beans through as null.
		if (bean == null) return null;
		DoleanceIdentite businessObject = (DoleanceIdentite)getFromCache(bean.getOID());
		// A cached object wins over the given bean: the bean is only used when nothing is cached
		// for its OID.
		if (businessObject == null)
		{
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			businessObject = businessObjectManager.createDoleanceIdentite();
			businessObject.setDoleanceIdentiteBean(bean);
			// The new object is cached under the bean's OID before it is returned, so the next
			// get(oid) for it can skip the bean accessor.
			putInCache(bean.getOID(), businessObject);
		}
		
		return businessObject;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException
	{
		checkAuthorization(DoleanceIdentiteRoles.CONSULTATION);		
	}	
	/**
	 * Result size equals beanList size and order is kept; a null beanList fails with
	 * NullPointerException at size().
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException
	{
		final List businessList = new ArrayList(beanList.size());
		
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();)
		{
			IDoleanceIdentiteBean element = (IDoleanceIdentiteBean)iterator.next();
			businessList.add(createDoleanceIdentite(element));	
		}
		
		return businessList;
	}
	public List get() throws DataAccessException, UnauthorizedOperationException
	{
		// Consultation rights are checked first, so an UnauthorizedOperationException is raised
		// before the bean accessor is created or asked.
		checkConsultationAuthorization();		
		List beanList = getBeanAccessor().get(); 
		final List businessList = new ArrayList(beanList.size());
		
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();)
		{
			IDoleanceIdentiteBean element = (IDoleanceIdentiteBean)iterator.next();
			businessList.add(createDoleanceIdentite(element));	
		}
		
		return businessList;
	}
	
	public boolean isCacheSupported()
	{
		return true;
	}
	
	public DoleanceIdentite get(OID oid) throws DataAccessException, UnauthorizedOperationException
	{
		// Checking the role before the cache means cached objects are never returned to a caller
		// without consultation rights; a miss falls back to the bean accessor, and no record gives
		// null.
		checkConsultationAuthorization();
		DoleanceIdentite business = (DoleanceIdentite)getFromCache(oid);
		if (business == null)
		{
			IDoleanceIdentiteBean bean = getBeanAccessor().get(oid);
			business = createDoleanceIdentite(bean);
		}
		return business;
	}
}
