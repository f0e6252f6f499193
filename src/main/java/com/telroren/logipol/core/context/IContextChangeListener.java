/*
 * Callback that receives a ContextChangeEvent for each change a context reports.
 */
package com.telroren.logipol.core.context;

public interface IContextChangeListener {

    void contextChange(ContextChangeEvent ce);
    
}
