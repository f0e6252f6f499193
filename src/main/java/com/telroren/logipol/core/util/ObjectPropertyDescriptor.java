package com.telroren.logipol.core.util;

/**
 * The Object property descriptor.
 */
 
public abstract class ObjectPropertyDescriptor extends PropertyDescriptor implements IObjectPropertyDescriptor {
/**
 * Create a Object property descriptor.
 * @param key the key of the property.
 */
public ObjectPropertyDescriptor(String key, String name) {
  super(key, name);
}

/**
 * @see IPropertyProvider#getPropertyType()
 */
public int getPropertyType() {
	return IPropertyDescriptor.TYPE_OBJECT;
}
}
