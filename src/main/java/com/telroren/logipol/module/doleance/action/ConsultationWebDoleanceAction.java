/*
 * Action delegate that opens the web complaint consultation view through the module UI, cast to
 * DoleanceUI; a DoleanceException from the display is wrapped, so execute reports that failure as
 * an ActionException.
 */
package com.telroren.logipol.module.doleance.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ui.DoleanceUI;

public class ConsultationWebDoleanceAction extends DefaultActionUIDelegate
{
	public void execute( IActionUI action ) throws ActionException
	{
		try
		{
			( (DoleanceUI)getModuleUI() ).displayConsultationWebDoleance();
		}
		catch ( DoleanceException exception )
		{
			throw new ActionException( exception );
		}
	}
}
