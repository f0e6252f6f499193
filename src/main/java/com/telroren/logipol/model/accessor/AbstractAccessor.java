/*
 * Base for the business-object accessors. It keeps the context, checks roles through the context's
 * IAuthorizationManager, and holds an OID-keyed BusinessObjectCache that subclasses read and fill
 * through getFromCache and putInCache. The cache is taken from the context under KEY_CACHE at
 * construction. Caching is active only when a cache exists and the subclass reports
 * isCacheSupported.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.IAuthorizationManager;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectCache;
import com.telroren.logipol.model.OID;

public abstract class AbstractAccessor {
	static public final String KEY_CACHE = "AbstractAccessor.boCache";

	private IContext m_context;
	private BusinessObjectCache m_businessObjectCache;
	private boolean m_bUseCache;

	public AbstractAccessor(IContext context) {
		m_context = context;

		// isCacheSupported is called from this constructor before any subclass field is set, so
		// its result must not depend on subclass state.
		m_businessObjectCache = (BusinessObjectCache) m_context.get(KEY_CACHE);

		m_bUseCache = (m_businessObjectCache != null && isCacheSupported());      
	}

	protected IContext getContext() {
		return m_context;
	}

	abstract public boolean isCacheSupported();

	/**
	 * Fails by throwing UnauthorizedOperationException, not by a return value, so callers just
	 * invoke it before reading.
	 */
	protected void checkAuthorization(IRole role) throws UnauthorizedOperationException {
		if (! ((IAuthorizationManager) getContext().get(IAuthorizationManager.class)).isInRole(role))
			throw new UnauthorizedOperationException("Accès refusé !");
	}
	

	public boolean useCache() {
	  return m_bUseCache;
	}

	/**
	 * Asking for caching on a subclass that does not support it leaves caching off. Enabling it
	 * with no context cache creates a private cache used by this accessor alone.
	 */
	public void setUseCache(boolean useCache) {
	  m_bUseCache = (useCache && isCacheSupported());
	  if (m_bUseCache && m_businessObjectCache == null) {
	  	m_businessObjectCache = new BusinessObjectCache();
	  } 
	}

	protected void putInCache(OID oid, Object businessObject) {
	  if (useCache()) {
		m_businessObjectCache.put(oid, businessObject);
	  } 
	}

	/**
	 * Gives null both on a miss and when caching is off; callers treat null as a signal to build a
	 * new object.
	 */
	protected Object getFromCache(OID oid) {
	  if (useCache()) 
		return m_businessObjectCache.get(oid);
	  else
		return null;
	}

}
