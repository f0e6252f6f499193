package com.telroren.logipol.core.util;

/**
 * The string property descriptor.
 */
public abstract class StringPropertyDescriptor extends PropertyDescriptor implements IStringPropertyDescriptor {
/**
 * Create a string property descriptor.
 * @param key the key of the property.
 */
public StringPropertyDescriptor(String key, String name) {
  super(key, name);
}

/**
 * @see IPropertyProvider#getPropertyType()
 */
public int getPropertyType() {
  // The type is fixed. Subclasses only supply how the value is read, through stringValue.
  return IPropertyDescriptor.TYPE_STRING;
}

/**
 * The value itself, so null when no value is set.
 */
public String valueAsString(Object owner) throws WrappedException {
  // No conversion is needed because the value is already a string, so a missing value stays null.
  return stringValue(owner);
}
}
