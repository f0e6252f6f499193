/*
 * Describes one change in a context: the context as the event source, plus the key and its old and
 * new values.
 */
package com.telroren.logipol.core.context;

import java.util.EventObject;

public class ContextChangeEvent extends EventObject {

	private static final long serialVersionUID = -4599115662150626738L;

	protected Object oldValue;
	
    protected Object newValue;
    
    /** 
     * Key that has changed
     */
    protected Object key;

	/**
	 * Key and both values are null, so listeners learn only which context fired.
	 */
	public ContextChangeEvent(IContext source) {
		this(source, null, null, null);
	}

	public ContextChangeEvent(IContext source, Object key, Object oldValue, Object newValue) {
		super(source);
		this.key = key;
		this.newValue = newValue;
		this.oldValue = oldValue;
	}
	

	public Object getKey() {
		return this.key;
	}

    /**
     * 
     * @return the new value for property
     */
    public Object getNewValue() {
        return this.newValue;
    }

    /**
     * 
     * @return the old value for property
     */
    public Object getOldValue() {
        return this.oldValue;
    }

    public IContext getContext() {
    	// The cast holds because both constructors accept only an IContext as the source.
    	return (IContext)getSource();
    }

}
