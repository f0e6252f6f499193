package com.telroren.logipol.core.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Cache en mémoire dont les entrées expirent après un délai ; les entrées expirées ne sont plus
 * rendues par get et sont retirées par reap.
 */
public class DefaultCache implements ICache {

  /**
   * Délai d'expiration par défaut des entrées, en millisecondes.
   */
  protected long defaultTimeout;

  protected Map entries = new HashMap();

  public DefaultCache(long defaultTimeout) {
    this.defaultTimeout = defaultTimeout;
  }

  public synchronized void put(ICachable cachable) {
    // Stored as is under its identifier, without an Entry; its own hasExpired decides, and
    // defaultTimeout does not apply.
    entries.put(cachable.getIdentifier(), cachable);
  }

  public void put(Object key, Object object) {
    // Not synchronized itself; the overload it calls is.
    put(key, object, defaultTimeout);
  }

  public synchronized void put(Object key, Object object, long timeout) {
    // Expiration is an absolute time in ms; a 5000 timeout put at 1000 expires after 6000.
    entries.put(key, new Entry(key, object, System.currentTimeMillis() + timeout));
  }

  public synchronized Object get(Object key) {
    Object o = entries.get(key);
    if (o == null) {
      return null;
    }
    ICachable cachable = (ICachable) o;
    if (cachable.hasExpired()) {
      // An expired entry is removed on read, without waiting for reap.
      entries.remove(key);
      return null;
    }
    // Entry values are unwrapped; an ICachable put directly is returned itself.
    return (cachable instanceof Entry) ? ((Entry) cachable).value : cachable;
  }

  public synchronized void discard(Object key) {
    entries.remove(key);
  }

  public synchronized void discardAll() {
    entries.clear();
  }

  public synchronized void reap() {
    for (Iterator it = entries.values().iterator(); it.hasNext();) {
      if (((ICachable) it.next()).hasExpired()) {
        // Removal goes through the iterator so the loop can go on over the same map.
        it.remove();
      }
    }
  }

  /**
   * Valeur mise en cache par clé, avec son échéance.
   */
  static class Entry implements ICachable {
    final Object key;
    final Object value;
    final long expiration;

    Entry(Object key, Object value, long expiration) {
      this.key = key;
      this.value = value;
      this.expiration = expiration;
    }

    public boolean hasExpired() {
      // Strictly greater, so an entry is still valid during its expiration millisecond.
      return System.currentTimeMillis() > expiration;
    }

    public Object getIdentifier() {
      return key;
    }
  }
}
