/*
 * Registers descriptor sets, label formats and adapters per class. It wraps business objects in
 * proxies configured from the entry matching the exact class of their root object.
 */
package com.telroren.logipol.core.util;

import java.util.HashMap;
import java.util.Map;

public class BusinessObjectHelper {
	protected Map propertyDescriptorSetMap = new HashMap();

	public void register(Class c, IPropertyDescriptorSet set) {
		register(c, set, null, null);
	}

	public void register(Class c, IStringFormat format) {
		register(c, null, format, null);
	}

	/**
	 * A later registration for the same class replaces the whole entry, so registering only a
	 * format drops an earlier descriptor set.
	 */
	public void register(Class rootClass, IPropertyDescriptorSet set,
			IStringFormat label, IAdapter adapter) {
		Entry e = new Entry();
		e.formatter = label;
		e.propertyDescriptorSet = set;
		e.adapter = adapter;
		propertyDescriptorSetMap.put(rootClass, e);
	}

	public IBusinessObject createProxyUsingRoot(IBusinessObject o) {
		Object rootObject = o.getRootObject();

		Entry e = ((Entry) propertyDescriptorSetMap.get(rootObject.getClass()));
		IPropertyDescriptorSet set = e != null ? e.propertyDescriptorSet : null;
		// Falls back to the object's own descriptor set, then to the empty set.
		if (set == null) {
			set = o.getPropertyDescriptorSet();
			if (set == null)
				set = PropertyDescriptorSet.EMPTY;
		}
		return new BusinessObjectProxy(o, set, e != null ? e.formatter : null,
				e != null ? e.adapter : null);
	}

	class Entry {
		IPropertyDescriptorSet propertyDescriptorSet;

		IStringFormat formatter;

		IAdapter adapter;
	}
}
