/*
 * Action delegate that opens the complaint consultation view by calling
 * displayConsultationDoleance on the module UI, cast to DoleanceUI, and rewraps a
 * DoleanceException as the ActionException that execute declares.
 */
package com.telroren.logipol.module.doleance.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ui.DoleanceUI;

public class ConsultationDoleanceAction extends DefaultActionUIDelegate
{
	public void execute( IActionUI action ) throws ActionException
	{
		try
		{
			( (DoleanceUI)getModuleUI() ).displayConsultationDoleance();
		}
		catch ( DoleanceException exception )
		{
			throw new ActionException( exception );
		}
	}
}
