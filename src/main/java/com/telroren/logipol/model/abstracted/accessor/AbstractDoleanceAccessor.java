/*
 * Builds Doleance business objects from beans supplied by the bean accessor and caches them by
 * OID, as shared groundwork for concrete accessors. The two public get methods check the Doleance
 * consultation role before touching any data. They then use the cache or the bean accessor, with
 * createDoleance turning each bean into a business object. createDoleance reuses the object cached
 * for the bean's OID or creates one through BusinessObjectManager and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DoleanceRoles;
import com.telroren.logipol.model.bean.IDoleanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * Implementation de base du pattern d'access aux donnees d'une Doleance.
 */
public abstract class AbstractDoleanceAccessor extends AbstractAccessor
{
	public AbstractDoleanceAccessor(IContext context)
	{
		super(context);
	}
	
	/**
	 * Resolves the factory from the context on each call; the accessor holds no reference to it
	 * between reads.
	 */
	protected IDoleanceBeanAccessor getBeanAccessor() throws DataAccessException
	{
		final IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
		return factory.createDoleanceBeanAccessor();
	}
	
	protected Doleance createDoleance(IDoleanceBean bean) throws DataAccessException
	{
		// A null bean, for instance an OID with no record, gives a null Doleance.
		if (bean == null) return null;
		Doleance businessObject = (Doleance)getFromCache(bean.getOID());
		// The cache lookup keeps one business object per OID; a hit returns it without touching
		// the passed bean.
		if (businessObject == null)
		{
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			businessObject = businessObjectManager.createDoleance();
			businessObject.setDoleanceBean(bean);
			// The bean is attached before caching, so any object found in the cache already
			// carries a bean.
			putInCache(bean.getOID(), businessObject);
		}
		
		return businessObject;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException
	{
		checkAuthorization(DoleanceRoles.CONSULTATION);		
	}	
	/**
	 * Converts a list of beans one by one, keeping order and count; a null element becomes a null
	 * entry.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException
	{
		final List businessList = new ArrayList(beanList.size());
		
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();)
		{
			IDoleanceBean element = (IDoleanceBean)iterator.next();
			businessList.add(createDoleance(element));	
		}
		
		return businessList;
	}
	public List get() throws DataAccessException, UnauthorizedOperationException
	{
		// Role check first: without the consultation role an UnauthorizedOperationException is
		// thrown before any data is read.
		checkConsultationAuthorization();		
		List beanList = getBeanAccessor().get(); 
		final List businessList = new ArrayList(beanList.size());
		
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();)
		{
			IDoleanceBean element = (IDoleanceBean)iterator.next();
			businessList.add(createDoleance(element));	
		}
		
		return businessList;
	}
	
	public boolean isCacheSupported()
	{
		return true;
	}
	
	public Doleance get(OID oid) throws DataAccessException, UnauthorizedOperationException
	{
		// The role is checked before the cache, so even already loaded objects are not handed to a
		// caller who lacks it.
		checkConsultationAuthorization();
		Doleance business = (Doleance)getFromCache(oid);
		if (business == null)
		{
			IDoleanceBean bean = getBeanAccessor().get(oid);
			business = createDoleance(bean);
		}
		return business;
	}
}
