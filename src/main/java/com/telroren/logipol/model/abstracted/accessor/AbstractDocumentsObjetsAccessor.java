/*
 * Turns DocumentsObjets beans read through a bean accessor into DocumentsObjets business objects,
 * which are kept in the accessor's cache by OID, as a base for concrete accessors. Both public
 * readers call checkConsultationAuthorization first. They then go to the cache or the bean
 * accessor, and pass each bean through createDocumentsObjets, which reuses a cached object or
 * builds one with BusinessObjectManager and caches it. The context supplies both the bean accessor
 * factory and the BusinessObjectManager.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsObjets;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DocumentsObjetsRoles;
import com.telroren.logipol.model.bean.IDocumentsObjetsBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsObjetsBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * Implementation de base du pattern d'access aux donnees d'une DocumentsObjets.
 */
public abstract class AbstractDocumentsObjetsAccessor extends AbstractAccessor
{
	public AbstractDocumentsObjetsAccessor(IContext context)
	{
		super(context);
	}
	
	/**
	 * Looks up the IBeanAccessorFactory in the context on every call instead of keeping it, so
	 * each read uses whatever factory the context holds at that moment.
	 */
	protected IDocumentsObjetsBeanAccessor getBeanAccessor() throws DataAccessException
	{
		final IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
		return factory.createDocumentsObjetsBeanAccessor();
	}
	
	protected DocumentsObjets createDocumentsObjets(IDocumentsObjetsBean bean) throws DataAccessException
	{
		// A null bean yields null, so an absent record becomes a null result or list entry rather
		// than an exception.
		if (bean == null) return null;
		DocumentsObjets businessObject = (DocumentsObjets)getFromCache(bean.getOID());
		// On a cache hit the given bean is not attached to the cached object, which keeps the bean
		// it was first built with.
		if (businessObject == null)
		{
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			businessObject = businessObjectManager.createDocumentsObjets();
			businessObject.setDocumentsObjetsBean(bean);
			// Caching under the bean's OID lets later get(oid) calls, and later beans with that
			// OID, return this same object as long as the cache hands back what was put.
			putInCache(bean.getOID(), businessObject);
		}
		
		return businessObject;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException
	{
		checkAuthorization(DocumentsObjetsRoles.CONSULTATION);		
	}	
	/**
	 * Keeps input order and size: beans [a, null, b] give [A, null, B]. A null beanList throws
	 * NullPointerException at size().
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException
	{
		final List businessList = new ArrayList(beanList.size());
		
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();)
		{
			IDocumentsObjetsBean element = (IDocumentsObjetsBean)iterator.next();
			businessList.add(createDocumentsObjets(element));	
		}
		
		return businessList;
	}
	public List get() throws DataAccessException, UnauthorizedOperationException
	{
		// Authorization comes before the bean accessor is asked, so a caller without the
		// consultation role causes no read at all.
		checkConsultationAuthorization();		
		List beanList = getBeanAccessor().get(); 
		final List businessList = new ArrayList(beanList.size());
		
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();)
		{
			IDocumentsObjetsBean element = (IDocumentsObjetsBean)iterator.next();
			businessList.add(createDocumentsObjets(element));	
		}
		
		return businessList;
	}
	
	public boolean isCacheSupported()
	{
		return true;
	}
	
	public DocumentsObjets get(OID oid) throws DataAccessException, UnauthorizedOperationException
	{
		// The cache is checked before any bean accessor is created, so a hit needs no read; on a
		// miss an absent record comes back as null through createDocumentsObjets.
		checkConsultationAuthorization();
		DocumentsObjets business = (DocumentsObjets)getFromCache(oid);
		if (business == null)
		{
			IDocumentsObjetsBean bean = getBeanAccessor().get(oid);
			business = createDocumentsObjets(bean);
		}
		return business;
	}
}
