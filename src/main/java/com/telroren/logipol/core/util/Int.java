/*
 * Mutable int holder starting at zero; inc and dec change the value in place and return the new
 * value, and asNumber boxes it.
 */
package com.telroren.logipol.core.util;

public class Int {

  private int value;

  public Int() {
  }

  public Int(int value) {
    setValue(value);
  }

  public void setValue(int value) {
    this.value = value;
  }

  public int value() {
    return value;
  }

  public int inc() {
    return ++value;
  }

  public int dec() {
    return --value;
  }

  public String toString() {
    return String.valueOf(value);
  }

  public Number asNumber() {
    return new Integer(value);
  }

}
