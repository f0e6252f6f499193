/*
 * Base command that stores the ISetting it is given, does nothing when executed and reports it can
 * execute for any validation result. Subclasses override execute and canExecute.
 */
package com.telroren.logipol.core.command;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.core.util.IValidationResult;

public class DefaultCommand implements ICommand
{

	private ISetting setting;

	public DefaultCommand()
	{
		super();
	}

	/** {@inheritDoc} */
	public void execute() throws CommandException
	{
	}

	/** {@inheritDoc} */
	public void setSetting(ISetting setting)
	{
		this.setting = setting;
	}

	public ISetting getSetting()
	{
		return setting;
	}

	public boolean canExecute(IValidationResult r)
	{
		return true;
	}
}
