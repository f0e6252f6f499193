/*
 * Declares an action that receives its module and setting, reports whether it can run while
 * recording reasons in a result, and runs.
 */
package com.telroren.logipol.core.ui;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.core.util.IValidationResult;

public interface IAction {
	
	void modularize(IModuleUI module) ;
	
	void setSetting(ISetting config) ;
	
	boolean canExecute(IValidationResult validationError) throws ActionException ;
	
	void execute() throws ActionException ;
	
}
