package com.telroren.logipol.core.util;

import java.util.Date;

/**
 * The date property descriptor.
 */
public abstract class DatePropertyDescriptor extends PropertyDescriptor implements IDatePropertyDescriptor {
/**
 * Create a date property descriptor.
 * @param key the key of the property.
 */
public DatePropertyDescriptor(String key, String name) {
  super(key, name);
}

/**
 * @see IPropertyProvider#getPropertyType()
 */
public int getPropertyType() {
  return IPropertyDescriptor.TYPE_DATE;
}

/**
 * Formats with {@link DefaultDateFormat} as "dd/MM/yyyy HH:mm"; null when no date is set.
 */
public String valueAsString(Object owner) throws WrappedException {
  Date date = dateValue(owner);
  // Gives null, not the empty string formatDateTime gives for null, so callers can tell no date
  // from empty text.
  return (date == null) ? null : DefaultDateFormat.getInstance().formatDateTime(date);
}
}
