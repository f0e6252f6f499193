/*
 * Each loading context owns its own business object cache and a BusinessObjectManager, both
 * reached through a child context built on top of the caller's context. The nested Factory keeps
 * the parent context it was contextualized with and builds a fresh, already contextualized loading
 * context on each call. contextualize must run before getBusinessObjectManager returns anything
 * but null, and dispose releases the cache and clears every field.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.IDisposable;

public class BusinessObjectLoadingContext implements IContextualizable, IDisposable {
    IContext m_businessContext;
    BusinessObjectCache m_businessObjectCache = new BusinessObjectCache();
    BusinessObjectManager m_bom;

    /**
     * {@inheritDoc}
     * 
     * @see com.telroren.logipol.core.util.IDisposable#dispose()
     */
    public void dispose() {
        // The cache's own dispose unregisters it from the shared reaper and empties it; after this
        // both getters return null.
        m_businessContext = null;
        m_businessObjectCache.dispose();
        m_businessObjectCache = null;
        m_bom = null;
    }
    
    /**
     * {@inheritDoc}
     * 
     * Here is where the local context is contextualized ! 
     * 
     * 
     * @param context {@inheritDoc}
     * 
     * @exception com.telroren.logipol.core.context.ContextException {@inheritDoc}
     * 
     * @see com.telroren.logipol.core.context.IContextualizable#contextualize(com.telroren.logipol.core.context.IContext)
     */
    public void contextualize(IContext context) throws ContextException {
        final DefaultContext _context = new DefaultContext(context);

        // The cache is put into the child context before the manager is contextualized with it, so
        // the manager's contextualize call already sees it under this key.
        _context.put("AbstractAccessor.boCache", m_businessObjectCache);

        m_bom = new BusinessObjectManager();
        m_bom.contextualize(_context);

        // The manager is registered under its class only after its own contextualize has run, so
        // objects that look it up through this child context get a contextualized instance.
        _context.put(BusinessObjectManager.class, m_bom);

        m_businessContext = _context;
    }

    public BusinessObjectCache getBusinessObjectCache() {
        return m_businessObjectCache;
    }
    
    public BusinessObjectManager getBusinessObjectManager() {
        return m_bom;
    }
    
    static class Factory implements IBusinessObjectLoadingContextFactory, IContextualizable {
        IContext m_businessContext;
        
        /**
         * {@inheritDoc}
         * 
         * @see com.telroren.logipol.core.context.IContextualizable#contextualize(com.telroren.logipol.core.context.IContext)
         */
        public void contextualize(IContext context) throws ContextException {
            m_businessContext = context;
        }
        
        public BusinessObjectLoadingContext createBusinessObjectLoadingContext() throws IllegalStateException {
            // Each call yields a new loading context with a new cache, so objects loaded through
            // different loading contexts are not shared.
            final BusinessObjectLoadingContext context = new BusinessObjectLoadingContext();
            
            try { context.contextualize(m_businessContext); } catch (ContextException ce) {
                final IllegalStateException ise = new IllegalStateException("Erreur à l'initialisation du contexte de chargement");
                
                // The ContextException is kept as the cause so the failing step stays visible
                // behind the unchecked exception.
                ise.initCause(ce);
                
                throw ise;
            }
            
            return context;
        }
    }
    
    public static IBusinessObjectLoadingContextFactory createFactory() throws IllegalStateException {
        return new Factory();
    }
    
}
