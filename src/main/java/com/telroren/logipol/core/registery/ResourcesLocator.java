/*
 * Stores resources in an unsynchronized HashMap keyed by any object.
 */
package com.telroren.logipol.core.registery;

import java.util.HashMap;
import java.util.Map;

public class ResourcesLocator implements IResourcesLocator {
	protected Map resources;

	public ResourcesLocator() {
		super();
		resources = new HashMap();
	}

	/**
	 * Returns null both for a missing key and for a key stored with a null value.
	 */
	public Object getResource(Object key) {
		return (resources.get(key));
	}

	/**
	 * Returns the resource previously held under the key, or null.
	 */
	public Object putResource(Object key, Object resource) {
		return resources.put(key, resource);
	}

}
