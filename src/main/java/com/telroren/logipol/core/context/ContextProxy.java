/*
 * Forwards lookups and listener registration to one delegate fixed at construction. Only dump
 * produces its own text.
 */
package com.telroren.logipol.core.context;

/**
 * Context that forwards every call to a delegate.
 */
public class ContextProxy implements IContext {
	
	protected IContext delegate;

    public ContextProxy(IContext delegate) {
		super();
		// The delegate is not checked, so a null delegate gives a NullPointerException on the
		// first forwarded call.
		this.delegate = delegate;
	}
    
	public void addContextChangeListener(IContextChangeListener cl) {
		delegate.addContextChangeListener(cl);
	}

	public Object get(Object key) {
		return delegate.get(key);
	}


	public void removeContextChangeListener(IContextChangeListener cl) {
		delegate.removeContextChangeListener(cl);
	}

	@Override
	public String dump() {
		// Prints this proxy's toString, not the delegate's dump.
		return "ContextProxy\n" + this.toString();
	}

}
