/*
 * Opens the TA consultation list screen through openListConsultationTa on the module UI, which
 * must be a TaUI.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.module.ta.ui.TaUI;

public class OpenListConsultationTaAction extends DefaultActionUIDelegate
{

	@Override
	public void execute(IActionUI actionUI) throws ActionException
	{
		try
		{
			((TaUI) getModuleUI()).openListConsultationTa();
		}
		catch (TaException e)
		{
			// A TaException from opening the screen is rethrown wrapped in ActionException, the
			// only exception execute declares.
			throw new ActionException(e);
		}
	}

}
