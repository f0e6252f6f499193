package com.telroren.logipol.module.otv.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.module.otv.ui.OtvUI;

/**
 * This class is responsible to display the OTV's consultation list.
 */
public class DisplayOtvListeConsultationAction extends DefaultActionUIDelegate {

	/**
	 * Display the OTV's consultation list.
	 */
	public void execute(IActionUI actionUI) throws ActionException {
		// The cast assumes this action is only registered on the OTV module, whose UI is an OtvUI;
		// any other module UI makes it throw ClassCastException.
		OtvUI otvUI = (OtvUI)getModuleUI();
		
		try {
			otvUI.displayListeOtv();
		} catch (OtvException e) {
			// An OtvException is only printed, so the action returns normally and the caller is
			// never told the list failed to show.
			e.printStackTrace();
		}
		
	}

}
