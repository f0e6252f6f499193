/*
 * Action variant whose execute also receives a UI element.
 */
package com.telroren.logipol.core.ui;

public interface IActionUIDelegate extends IAction {
	void execute(IActionUI actionUI) throws ActionException ;
	
}
