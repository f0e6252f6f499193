/*
 * Creates action instances, reporting failures as ActionException.
 */
package com.telroren.logipol.core.ui;

public interface IActionFactory {
	IAction createAction() throws ActionException ;
}
