/*
 * Defines a fixed set of data types, each with an ordinal, a primitive class and a wrapper class.
 * The constructor is private, so only the constants declared here exist, and the is... tests
 * compare by identity. fromText picks a parser by switching on the ordinal, while toText checks
 * the value's class and turns it back to text. Dates use one shared pattern in both directions,
 * and BYTES has no text form at all.
 */
package com.telroren.logipol.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Types de données de base, décrits par {@link IDataType}.
 */
public class DataType implements IDataType {

  public static final DataType BYTE = new DataType(1, Byte.TYPE, Byte.class);
  public static final DataType SHORT = new DataType(2, Short.TYPE, Short.class);
  public static final DataType INT = new DataType(3, Integer.TYPE, Integer.class);
  public static final DataType LONG = new DataType(4, Long.TYPE, Long.class);
  /**
   * STRING, DATE and BYTES give the same class twice, so isPrimitive is false for them.
   */
  public static final DataType STRING = new DataType(5, String.class, String.class);
  public static final DataType BOOLEAN = new DataType(6, Boolean.TYPE, Boolean.class);
  public static final DataType DOUBLE = new DataType(7, Double.TYPE, Double.class);
  public static final DataType FLOAT = new DataType(8, Float.TYPE, Float.class);
  public static final DataType CHAR = new DataType(9, Character.TYPE, Character.class);
  public static final DataType DATE = new DataType(10, Date.class, Date.class);
  /**
   * Données binaires (tableau d'octets), sans conversion textuelle.
   */
  public static final DataType BYTES = new DataType(11, byte[].class, byte[].class);

  /**
   * Shared by fromText and toText so a formatted date parses back; it includes seconds.
   */
  private static final String DATE_PATTERN = "dd/MM/yyyy HH:mm:ss";

  /**
   * Selects the branch in fromText, so each constant's number must match one of the case labels
   * there.
   */
  private final int ordinal;
  private final Class primitiveType;
  private final Class objectType;

  private DataType(int ordinal, Class primitiveType, Class objectType) {
    this.ordinal = ordinal;
    this.primitiveType = primitiveType;
    this.objectType = objectType;
  }

  public Object getAdapter(Object adapter) {
    return null;
  }

  public boolean isPrimitive() {
    // For example INT holds int.class and gives true, while STRING holds String.class and gives
    // false.
    return primitiveType.isPrimitive();
  }

  public boolean isNumber() {
    // True for the six numeric wrappers; false for CHAR, BOOLEAN, STRING, DATE and BYTES.
    return Number.class.isAssignableFrom(objectType);
  }

  public boolean isShort() {
    return this == SHORT;
  }

  public boolean isByte() {
    return this == BYTE;
  }

  public boolean isInt() {
    return this == INT;
  }

  public boolean isLong() {
    return this == LONG;
  }

  public boolean isFloat() {
    return this == FLOAT;
  }

  public boolean isDouble() {
    return this == DOUBLE;
  }

  public boolean isBoolean() {
    return this == BOOLEAN;
  }

  public boolean isChar() {
    return this == CHAR;
  }

  public boolean isString() {
    return this == STRING;
  }

  public boolean isDate() {
    return this == DATE;
  }

  public boolean isObject() {
    return !isPrimitive();
  }

  /**
   * null is valid for every type; any other value must be of the object type.
   */
  public boolean isValid(Object value) {
    // For example INT accepts an Integer 5 but rejects a Long 5L, since the value's class must
    // match exactly.
    return value == null || objectType.isInstance(value);
  }

  public Object getObjectType() {
    return objectType;
  }

  public Object getPrimitiveType() {
    return primitiveType;
  }

  public boolean hasTextSupport() {
    return this != BYTES;
  }

  public Object fromText(String text) throws ParseException {
    if (text == null) {
      return null;
    }
    try {
      // Numeric and boolean text is trimmed first; STRING is returned as given, and CHAR is not
      // trimmed, so " a" fails the length check.
      switch (ordinal) {
        case 1: return Byte.valueOf(text.trim());
        case 2: return Short.valueOf(text.trim());
        case 3: return Integer.valueOf(text.trim());
        case 4: return Long.valueOf(text.trim());
        case 5: return text;
        // Boolean.valueOf never fails: any text other than "true" in any case gives FALSE.
        case 6: return Boolean.valueOf(text.trim());
        case 7: return Double.valueOf(text.trim());
        case 8: return Float.valueOf(text.trim());
        case 9:
          if (text.length() != 1) {
            throw new ParseException(text, 0);
          }
          return Character.valueOf(text.charAt(0));
        // A new format is made for each call; text not in the pattern makes parse throw
        // ParseException itself, while "28/12/2002 09:10:05" is read.
        case 10: return new SimpleDateFormat(DATE_PATTERN).parse(text);
        // BYTES, with ordinal 11, ends up here, so it always fails.
        default: throw new ParseException(text, 0);
      }
    } catch (NumberFormatException e) {
      // Number errors such as "12a" for INT, or "300" for BYTE, are rethrown as ParseException at
      // offset 0.
      throw new ParseException(text, 0);
    }
  }

  public String toText(Object value) throws ParseException {
    if (value == null) {
      return null;
    }
    // BYTES rejects any non-null value, and a value of the wrong class is rejected too, so
    // INT.toText("5") throws.
    if (!hasTextSupport() || !isValid(value)) {
      throw new ParseException(String.valueOf(value), 0);
    }
    if (this == DATE) {
      return new SimpleDateFormat(DATE_PATTERN).format((Date) value);
    }
    // Other types use toString, so a Double 1.5 gives "1.5", which fromText reads back.
    return value.toString();
  }
}
