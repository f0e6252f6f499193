/*
 * Boolean property descriptor that reports the boolean type and renders values as "true" or
 * "false" through booleanValue, which subclasses supply.
 */
package com.telroren.logipol.core.util;

public abstract class BooleanPropertyDescriptor extends PropertyDescriptor
		implements IBooleanPropertyDescriptor {

	public BooleanPropertyDescriptor(String id, String displayName) {
		super(id, displayName);
	}

	public int getPropertyType() {
		return IPropertyDescriptor.TYPE_BOOLEAN;
	}

	public String valueAsString(Object o) throws WrappedException {
		return String.valueOf(booleanValue(o));
	}
}
