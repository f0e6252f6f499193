/*
 * Reports an error with level, message and cause; EnvironmentAdvisor.getAdapter supplies one.
 */
package com.telroren.logipol.application;

import java.util.logging.Level;

public interface IErrorHandler {

	public void handleError(Level level, String message, Throwable exception);

}
