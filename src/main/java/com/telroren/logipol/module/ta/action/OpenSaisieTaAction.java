/*
 * Opens the TA entry screen through the module UI, which must be a TaUI.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.module.ta.ui.TaUI;

public class OpenSaisieTaAction extends DefaultActionUIDelegate
{

	@Override
	public void execute(IActionUI actionUI) throws ActionException
	{
		try
		{
			((TaUI) getModuleUI()).openSaisieTa(null, 0);
		}
		catch (TaException e)
		{
			// A TaException is rethrown wrapped in ActionException, the only exception execute
			// declares.
			throw new ActionException(e);
		}
	}

}
