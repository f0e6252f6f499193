/*
 * Maps DocumentsPv beans from the bean accessor to DocumentsPv business objects and caches them by
 * OID, for concrete accessors to build on. Reads go in a fixed order. The DocumentsPv consultation
 * role is checked first. The object is then taken from the cache or read through the bean
 * accessor, and every bean passes through createDocumentsPv. That method returns the cached object
 * for the bean's OID or makes one through the context's BusinessObjectManager and stores it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsPv;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DocumentsPvRoles;
import com.telroren.logipol.model.bean.IDocumentsPvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsPvBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * Implementation de base du pattern d'access aux donnees d'une DocumentsPv.
 */
public abstract class AbstractDocumentsPvAccessor extends AbstractAccessor
{
	public AbstractDocumentsPvAccessor(IContext context)
	{
		super(context);
	}
	
	/**
	 * The factory is fetched from the context at each call, so no accessor or factory is held
	 * between reads.
	 */
	protected IDocumentsPvBeanAccessor getBeanAccessor() throws DataAccessException
	{
		final IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
		return factory.createDocumentsPvBeanAccessor();
	}
	
	protected DocumentsPv createDocumentsPv(IDocumentsPvBean bean) throws DataAccessException
	{
		// Null in gives null out; callers get null instead of an exception for a missing bean.
		if (bean == null) return null;
		DocumentsPv businessObject = (DocumentsPv)getFromCache(bean.getOID());
		// When an object is already cached for this OID it is returned unchanged and the passed
		// bean is ignored.
		if (businessObject == null)
		{
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			businessObject = businessObjectManager.createDocumentsPv();
			businessObject.setDocumentsPvBean(bean);
			// Storing the new object by OID means two beans with the same OID in one list map to
			// one shared object, as long as the cache returns the stored entry.
			putInCache(bean.getOID(), businessObject);
		}
		
		return businessObject;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException
	{
		checkAuthorization(DocumentsPvRoles.CONSULTATION);		
	}	
	/**
	 * Output has one entry per input bean in the same order, null beans giving null entries. For
	 * example, 2 beans give a list of 2.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException
	{
		final List businessList = new ArrayList(beanList.size());
		
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();)
		{
			IDocumentsPvBean element = (IDocumentsPvBean)iterator.next();
			businessList.add(createDocumentsPv(element));	
		}
		
		return businessList;
	}
	public List get() throws DataAccessException, UnauthorizedOperationException
	{
		// Checking the role before reading means an UnauthorizedOperationException leaves the bean
		// accessor untouched.
		checkConsultationAuthorization();		
		List beanList = getBeanAccessor().get(); 
		final List businessList = new ArrayList(beanList.size());
		
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();)
		{
			IDocumentsPvBean element = (IDocumentsPvBean)iterator.next();
			businessList.add(createDocumentsPv(element));	
		}
		
		return businessList;
	}
	
	public boolean isCacheSupported()
	{
		return true;
	}
	
	public DocumentsPv get(OID oid) throws DataAccessException, UnauthorizedOperationException
	{
		// Authorization is checked even when the object is already cached, so cached data is still
		// guarded by the consultation role.
		checkConsultationAuthorization();
		DocumentsPv business = (DocumentsPv)getFromCache(oid);
		if (business == null)
		{
			IDocumentsPvBean bean = getBeanAccessor().get(oid);
			business = createDocumentsPv(bean);
		}
		return business;
	}
}
