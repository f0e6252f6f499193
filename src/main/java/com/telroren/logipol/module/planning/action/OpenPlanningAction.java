/*
 * Behaves the same as the current-agent action: execute calls openPlanning on the module UI cast
 * to PlanningUI.
 */
package com.telroren.logipol.module.planning.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.ui.PlanningUI;

/** Action d'affichage du planning d'un agent */
public class OpenPlanningAction extends DefaultActionUIDelegate {
	public void execute(IActionUI uiAdapter) throws ActionException {
		try {
			((PlanningUI) getModuleUI()).openPlanning();
		} catch (PlanningException e) {
			// A PlanningException is printed to standard error and execute still completes
			// normally.
			e.printStackTrace();
		}
	}
}
