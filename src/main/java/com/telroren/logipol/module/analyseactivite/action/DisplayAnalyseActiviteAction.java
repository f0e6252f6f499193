/*
 * UI action that asks the module's AnalyseActiviteUI to display the activity analysis. It converts
 * any AnalyseException into the ActionException that execute is declared to throw.
 */
package com.telroren.logipol.module.analyseactivite.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.ui.AnalyseActiviteUI;

public class DisplayAnalyseActiviteAction extends DefaultActionUIDelegate {

	public void execute(IActionUI evtSrc) throws ActionException {
		try {
			((AnalyseActiviteUI) getModuleUI()).displayAnalyseActivite();
		} catch (AnalyseException e) {
			// The analysis failure is kept as the cause of the ActionException.
			throw new ActionException(e);
		}
	}

}
