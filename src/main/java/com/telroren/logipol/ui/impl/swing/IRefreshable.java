/*
 * Declares one no-argument refresh method for implementors to define.
 */
package com.telroren.logipol.ui.impl.swing;

public interface IRefreshable {
	
	public void refresh();
}
