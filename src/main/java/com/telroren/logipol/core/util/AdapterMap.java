/*
 * Maps classes to adapter objects and creates the backing map on first use. A lookup returns the
 * map itself for its own interfaces, and resolves provider entries each time it is asked.
 */
package com.telroren.logipol.core.util;

import java.util.HashMap;
import java.util.Map;

public class AdapterMap implements IAdaptableMutable {
	protected Map adapters;

	/**
	 * createAdaptersMap runs only once, on first access, and subclasses can override it to supply
	 * another Map.
	 */
	protected Map getAdapters() {
		if (null == adapters)
			adapters = createAdaptersMap();
		return adapters;
	}

	protected Map createAdaptersMap() {
		return new HashMap();
	}

	public void register(Class c, Object v) {
		getAdapters().put(c, v);
	}

	public void unregister(Class c) {
		getAdapters().remove(c);
	}

	/**
	 * A value implementing IAdapterProvider is asked for its adapter on every lookup, so the
	 * result can differ between calls.
	 */
	public Object getAdapter(Object key) {
		if ((key.equals(IAdaptableMutable.class))
				|| (key.equals(IAdaptable.class)))
			return this;
		Object v = getAdapters().get(key);
		if ((null != v) && (v instanceof IAdapterProvider))
			v = ((IAdapterProvider) v).getAdapter();
		return v;
	}

	public static interface IAdapterProvider {
		public Object getAdapter();
	}
}
