/*
 * Declares a factory for loading contexts, whose creation may fail with IllegalStateException.
 */
package com.telroren.logipol.model;

public interface IBusinessObjectLoadingContextFactory {

    public BusinessObjectLoadingContext createBusinessObjectLoadingContext() throws IllegalStateException;
}
