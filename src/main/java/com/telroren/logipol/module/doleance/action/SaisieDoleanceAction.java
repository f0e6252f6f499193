/*
 * Action delegate that opens the complaint entry dialog with no existing complaint (null) and
 * remplir set to true, on the module UI cast to DoleanceUI, wrapping a DoleanceException in an
 * ActionException.
 */
package com.telroren.logipol.module.doleance.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ui.DoleanceUI;

public class SaisieDoleanceAction extends DefaultActionUIDelegate
{
	public void execute( IActionUI action ) throws ActionException
	{
		try
		{
			( (DoleanceUI)getModuleUI() ).openSaisieDoleance( null, true );
		}
		catch ( DoleanceException exception )
		{
			throw new ActionException( exception );
		}
	}
}
