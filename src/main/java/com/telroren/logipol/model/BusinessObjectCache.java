package com.telroren.logipol.model;

import com.telroren.logipol.core.util.CacheReaper;
import com.telroren.logipol.core.util.DefaultCache;
import com.telroren.logipol.core.util.ICache;
import com.telroren.logipol.core.util.IDisposable;

/**
 * Cache of business objects keyed by their OID.
 */
public class BusinessObjectCache implements IDisposable {
    /** Constant cache expiration threshold in milliseconds. */
    public static final long EXPIRATION_THRESHOLD = 60 * 1000L;

    /** Actual cache. */
    protected ICache m_cache;

    /**
     * Creates a {@link DefaultCache} with the BO-specific cache expiration
     * {@link #EXPIRATION_THRESHOLD threshold} and registers it to
     * {@link CacheReaper}.
     */
    public BusinessObjectCache() {
        // The expiration is EXPIRATION_THRESHOLD, 60 * 1000 ms, so one minute.
        m_cache = new DefaultCache(EXPIRATION_THRESHOLD);
        
        // Registering the cache lets the shared reaper expire its entries; dispose() must
        // unregister it, or the reaper keeps a reference to it.
        CacheReaper.sharedReaper().register(m_cache);
    }

    /**
     * Getter for cached object.
     * @param oid Business Object's OID
     *  
     * @return cached business object if any, <code>null</code> otherwise
     */
    public Object get(final OID oid) {
        // Unlike the writers, reads are not synchronized on this instance.
        return m_cache.get(oid);
    }

    /**
     * Places a business object in the cache.
     * 
     * @param oid business object's OID
     * @param businessObject real business object
     */
    synchronized public void put(final OID oid, final Object businessObject) {
        m_cache.put(oid, businessObject);
    }

    /**
     * Discards specified object from cache.
     * @param oid OID of object to be discarded
     */
    synchronized public void discard(OID oid) {
        m_cache.discard(oid);
    }

    /**
     * Discards all BusinessObjects from cache.
     */
    synchronized public void discardAll() {
        m_cache.discardAll();
    }

    /**
     * {@inheritDoc}
     * 
     * Unregisters contained {@link ICache} from the {@link CacheReaper}.
     * 
     * @see com.telroren.logipol.core.util.IDisposable#dispose()
     */
    public void dispose() {
        // After disposal m_cache is null, so any later call on this instance throws
        // NullPointerException.
        CacheReaper.sharedReaper().unregister(m_cache);
        
        discardAll();
        
        m_cache = null;
    }
    
}
