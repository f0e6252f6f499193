/*
 * Wires a UI action to the planning module: execute casts the module UI to PlanningUI and asks it
 * to open the activity type settings window.
 */
package com.telroren.logipol.module.planning.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.ui.PlanningUI;

/** Action de lancement de la fenêtre de configuration des types d'activité */
public class OpenActivityTypeSettingsAction extends DefaultActionUIDelegate {
	public void execute(IActionUI uiAdapter) throws ActionException {
		try {
			((PlanningUI) getModuleUI()).openActivityTypeSettings();
		} catch (PlanningException e) {
			// A PlanningException is only printed here, so execute returns normally and no
			// ActionException reaches the caller.
			e.printStackTrace();
		}
	}
}
