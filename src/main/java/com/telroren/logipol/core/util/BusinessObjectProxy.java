/*
 * Wraps a business object, replacing its descriptor set and optionally its label and adapter
 * lookup, while passing the root object through.
 */
package com.telroren.logipol.core.util;

public class BusinessObjectProxy implements IBusinessObject {
	public BusinessObjectProxy(IBusinessObject delegate,
			IPropertyDescriptorSet propertyDescriptorSet) {
		this(delegate, propertyDescriptorSet, null, null);
	}

	public BusinessObjectProxy(IBusinessObject delegate,
			IPropertyDescriptorSet propertyDescriptorSet,
			IStringFormat labelFormater, IAdapter adapter) {
		this.delegate = delegate;
		// A null set becomes the empty set, so getPropertyDescriptorSet never returns null.
		this.propertyDescriptorSet = propertyDescriptorSet != null ? propertyDescriptorSet
				: PropertyDescriptorSet.EMPTY;
		formatter = labelFormater;
		this.adapter = adapter;
	}

	public IPropertyDescriptorSet getPropertyDescriptorSet() {
		return propertyDescriptorSet;
	}

	public Object getRootObject() {
		return delegate.getRootObject();
	}

	/**
	 * The adapter is consulted first; a null result falls through to the delegate.
	 */
	public Object getAdapter(Object key) {
		if (adapter != null) {
			Object adapted = adapter.adapt(delegate, key);
			if (adapted != null)
				return adapted;
		}
		return delegate.getAdapter(key);
	}

	/**
	 * The formatter receives the delegate, not the proxy.
	 */
	public String getLabel() {
		if (formatter != null)
			return formatter.format(delegate);
		else
			return delegate.getLabel();
	}

	IBusinessObject delegate;

	IPropertyDescriptorSet propertyDescriptorSet;

	IStringFormat formatter;

	IAdapter adapter;
}
