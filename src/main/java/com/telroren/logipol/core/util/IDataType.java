package com.telroren.logipol.core.util;

import java.text.ParseException;

/**
 * Description of a data type and its text conversion.
 *
 */
public interface IDataType extends IAdaptable {
  //
  // metadata
  
  public boolean isPrimitive();
  
  public boolean isNumber();
  
  public boolean isShort();
  
  public boolean isByte();

  public boolean isInt();

  public boolean isLong();
  
  public boolean isFloat();
  
  public boolean isDouble();

  public boolean isBoolean();

  public boolean isChar();
  
  public boolean isString();

  public boolean isDate();
  
  public boolean isObject();

  
  /**
   * Checks a value against this type without converting it.
   */
  public boolean isValid(Object value);
  
  /**
   * Implementation object type that holds or represents the primitive type.
   * For example, for a boolean, implementation is a java.lang.Boolean.
   */
  public Object getObjectType();
  
  public Object getPrimitiveType();

  //
  // convertion to text

  /**
   * Returns true if string convertion is available.
   */
  public boolean hasTextSupport();
  
  /**
   * Both text conversions report failure through the checked ParseException. Callers must handle
   * it either way.
   */
  public Object fromText(String text) throws ParseException;
  
  public String toText(Object value) throws ParseException;
  
}
