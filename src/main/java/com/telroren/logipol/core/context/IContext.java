package com.telroren.logipol.core.context;

/***
 * A callback context contains runtime configuration information.
 *
 */
public interface IContext {
	
	/**
	 * Listeners are told of changes to keys this context reports.
	 */
	void addContextChangeListener(IContextChangeListener cl);
	
	void removeContextChangeListener(IContextChangeListener cl);
	
    /**
     * A null result stands both for a missing key and for a hidden one.
     */
    Object get(Object key);
    
    String dump();
    
}
