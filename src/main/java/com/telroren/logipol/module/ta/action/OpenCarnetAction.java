/*
 * Opens the carnet screen through the module UI. The module UI must be a TaUI, or the cast throws
 * ClassCastException.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.module.ta.ui.TaUI;

public class OpenCarnetAction extends DefaultActionUIDelegate
{

	@Override
	public void execute(IActionUI actionUI) throws ActionException
	{
		try
		{
			((TaUI) getModuleUI()).openCarnet();
		}
		catch (TaException e)
		{
			// execute declares only ActionException, so any TaException from opening the screen is
			// rethrown wrapped in one.
			throw new ActionException(e);
		}
	}

}
