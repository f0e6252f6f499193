/*
 * Contract for a named step that turns an object into a result.
 */
package com.telroren.logipol.core.util;

public interface IProcessor {

  Object process(Object object) throws WrappedException;

  String getName();

}
