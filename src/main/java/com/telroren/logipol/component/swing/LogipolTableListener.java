/*
 * Single-method callback that receives the LogipolTable it concerns.
 */
package com.telroren.logipol.component.swing;

public interface LogipolTableListener {
    void onChangeTable(LogipolTable table);
}
