/*
 * Declares a UI element with a label and a selection state.
 */
package com.telroren.logipol.core.ui;

public interface IActionUI {
	
	String getLabel() ;
	
	boolean isSelected() ;
	
	void setSelected(boolean state) ;
}
