package com.telroren.logipol.module.otv.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.module.otv.ui.OtvUI;

/**
 * This class is responsible to display the OTV input screen.
 */
public class DisplayOtvSaisieAction extends DefaultActionUIDelegate {

	/**
	 * Display the OTV input screen.
	 */
	public void execute(IActionUI actionUI) throws ActionException {
		// The cast holds only when the owning module UI is an OtvUI.
		OtvUI otvUI = (OtvUI)getModuleUI();
		
		try {
			otvUI.displaySaisieOtv();
		} catch (OtvException e) {
			// An OtvException is swallowed after printing, so the caller sees success even when
			// the input screen did not open.
			e.printStackTrace();
		}
		
	}

}
