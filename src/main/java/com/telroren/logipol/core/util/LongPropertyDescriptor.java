package com.telroren.logipol.core.util;

/**
 * The long property descriptor.
 */
 
public abstract class LongPropertyDescriptor extends PropertyDescriptor implements ILongPropertyDescriptor {
/**
 * Create a long property descriptor.
 * @param key the key of the property.
 */
public LongPropertyDescriptor(String key, String name) {
  super(key, name);
}

/**
 * @see IPropertyProvider#getPropertyType()
 */
@Override
public int getPropertyType() {
  // The type code 2 marks long properties; ObjectPropertyDescriptor uses 8.
  return IPropertyDescriptor.TYPE_LONG;
}

/**
 * @see PropertyDescriptor#numberValue(Object)
 */
@Override
@SuppressWarnings("boxing")
public Number numberValue(Object owner) throws WrappedException {
  // Boxes the value on every call.
  return new Long(longValue(owner));
}

/**
 * @see PropertyDescriptor#valueAsString(Object)
 */
@Override
public String valueAsString(Object owner) throws WrappedException {
  return String.valueOf(longValue(owner));
}
}
