/*
 * Contract that turns any value into its text form.
 */
package com.telroren.logipol.core.util;

public interface IStringFormat {
  
  public String format(Object value);

}
