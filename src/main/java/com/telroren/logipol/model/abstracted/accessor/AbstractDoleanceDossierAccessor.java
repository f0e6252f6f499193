/*
 * Converts DoleanceDossier beans, obtained from a bean accessor made by the context's factory,
 * into DoleanceDossier business objects cached by OID, as a base for concrete accessors. Every
 * public read first passes checkConsultationAuthorization with the DoleanceDossier consultation
 * role. It then takes objects from the cache or from the bean accessor. createDoleanceDossier is
 * the single point where a bean becomes a business object: it returns the cached object for that
 * OID or asks BusinessObjectManager for a new one, attaches the bean and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceDossier;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DoleanceDossierRoles;
import com.telroren.logipol.model.bean.IDoleanceDossierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceDossierBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * Implementation de base du pattern d'access aux donnees d'une DoleanceDossier.
 */
public abstract class AbstractDoleanceDossierAccessor extends AbstractAccessor
{
	public AbstractDoleanceDossierAccessor(IContext context)
	{
		super(context);
	}
	
	/**
	 * Both the factory and the bean accessor are obtained afresh from the context at each call.
	 */
	protected IDoleanceDossierBeanAccessor getBeanAccessor() throws DataAccessException
	{
		final IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class);
		return factory.createDoleanceDossierBeanAccessor();
	}
	
	protected DoleanceDossier createDoleanceDossier(IDoleanceDossierBean bean) throws DataAccessException
	{
		// Returns null for a null bean, which get(OID) relies on to yield null when no record is
		// found.
		if (bean == null) return null;
		DoleanceDossier businessObject = (DoleanceDossier)getFromCache(bean.getOID());
		// If the OID is already cached, that object is returned as is and the new bean is not
		// applied to it.
		if (businessObject == null)
		{
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			businessObject = businessObjectManager.createDoleanceDossier();
			businessObject.setDoleanceDossierBean(bean);
			// Caching after attaching the bean makes later lookups by this OID return the same
			// populated object, given the cache returns what it stored.
			putInCache(bean.getOID(), businessObject);
		}
		
		return businessObject;
	}
	
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException
	{
		checkAuthorization(DoleanceDossierRoles.CONSULTATION);		
	}	
	/**
	 * Each bean maps to exactly one entry in the same position: [b1, b2] gives [D1, D2], and b1
	 * and b2 with equal OIDs give the same object twice.
	 */
	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException
	{
		final List businessList = new ArrayList(beanList.size());
		
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();)
		{
			IDoleanceDossierBean element = (IDoleanceDossierBean)iterator.next();
			businessList.add(createDoleanceDossier(element));	
		}
		
		return businessList;
	}
	public List get() throws DataAccessException, UnauthorizedOperationException
	{
		// Authorization is checked before the bean accessor is built, so an unauthorized call
		// performs no read.
		checkConsultationAuthorization();		
		List beanList = getBeanAccessor().get(); 
		final List businessList = new ArrayList(beanList.size());
		
		for (Iterator iterator = beanList.iterator(); iterator.hasNext();)
		{
			IDoleanceDossierBean element = (IDoleanceDossierBean)iterator.next();
			businessList.add(createDoleanceDossier(element));	
		}
		
		return businessList;
	}
	
	public boolean isCacheSupported()
	{
		return true;
	}
	
	public DoleanceDossier get(OID oid) throws DataAccessException, UnauthorizedOperationException
	{
		// The role check applies to cache hits too; only then is the cache consulted, and the bean
		// accessor is called only on a miss.
		checkConsultationAuthorization();
		DoleanceDossier business = (DoleanceDossier)getFromCache(oid);
		if (business == null)
		{
			IDoleanceDossierBean bean = getBeanAccessor().get(oid);
			business = createDoleanceDossier(bean);
		}
		return business;
	}
}
