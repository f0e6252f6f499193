/*
 * Hooks called by Environment.initialize before and after initialization, plus onEvent to answer
 * lifecycle and failure events.
 */
package com.telroren.logipol.application;

import com.telroren.logipol.core.util.IAdaptable;

public interface IEnvironmentAdvisor extends IAdaptable {

	public abstract void preInitialization();

	public abstract void postInitialization();

	public abstract EnvironmentEvent onEvent(EnvironmentEvent event) throws EnvironmentException;

}
