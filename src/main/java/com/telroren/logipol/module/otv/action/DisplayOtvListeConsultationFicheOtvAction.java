package com.telroren.logipol.module.otv.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.module.otv.ui.OtvUI;

/**
 * This class is responsible to display the information of the selected OTV's consultation list.
 */
public class DisplayOtvListeConsultationFicheOtvAction extends DefaultActionUIDelegate {

	/**
	 * Display the information of the selected OTV's consultation list.
	 */
	public void execute(IActionUI actionUI) throws ActionException {
		// The cast requires the module UI to be an OtvUI; otherwise a ClassCastException escapes
		// execute.
		OtvUI otvUI = (OtvUI)getModuleUI();
		
		try {
			otvUI.displayListeFicheOtv();
		} catch (OtvException e) {
			// A failure to show the selected entry is only printed to standard error and never
			// reaches the caller as an ActionException.
			e.printStackTrace();
		}
		
	}

}
