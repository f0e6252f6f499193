/*
 * Declares a keyed object cache. Objects go in under an explicit key, optionally with a timeout,
 * or as ICachable entries that supply their own identifier and expiry test. They come out through
 * get, and are removed through discard, discardAll and reap.
 */
package com.telroren.logipol.core.util;

/**
 * A cache which can store and delete easily objects.
 *
 */
public interface ICache {

  public void put(ICachable cachable);

  public void put(Object key, Object object);

  public void put(Object key, Object object, long timeout);

  public Object get(Object key);

  public void discard(Object key);

  public void discardAll();

  public void reap();

  public interface ICachable {

    public boolean hasExpired();

    public Object getIdentifier();

  }
}
