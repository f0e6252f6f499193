/*
 * Declares storing and fetching arbitrary resources by key.
 */
package com.telroren.logipol.core.registery;

public interface IResourcesLocator {
	Object getResource(Object key);
	Object putResource(Object key, Object value);
	
}
