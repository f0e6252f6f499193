/*
 * Identifies a UI module by its module ID string.
 */
package com.telroren.logipol.core.ui;

public interface IModuleUI {
	
	String getModuleID() ;
}
