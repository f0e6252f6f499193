/*
 * Base class for contexts that answer every lookup with null and drop listener registration.
 * Subclasses override get and must supply dump.
 */
package com.telroren.logipol.core.context;

/**
 * Context that holds nothing and ignores listeners.
 */
public abstract class ContextNull implements IContext {

    protected ContextNull() {
	}


	@Override
	public void addContextChangeListener(IContextChangeListener cl) {
	}


	@Override
	public Object get(Object key) {
		return null;
	}

	@Override
	public void removeContextChangeListener(IContextChangeListener cl) {
	}

}
