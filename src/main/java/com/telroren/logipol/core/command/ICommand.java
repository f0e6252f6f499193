/*
 * Contract for a runnable unit: it receives an ISetting, is checked against a validation result,
 * then executed.
 */
package com.telroren.logipol.core.command;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.core.util.IValidationResult;

public interface ICommand
{

	void execute() throws CommandException;

	void setSetting(ISetting setting);

	boolean canExecute(IValidationResult r);

}
