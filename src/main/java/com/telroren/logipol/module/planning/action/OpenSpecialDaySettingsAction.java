package com.telroren.logipol.module.planning.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.ui.PlanningUI;

/** Action de chargement de la fenêtre de configuration des jours spéciaux (RTT, Congés, ...) */
public class OpenSpecialDaySettingsAction extends DefaultActionUIDelegate {
	/**
	 * The cast assumes the module UI is a PlanningUI; any other UI type raises ClassCastException.
	 */
	public void execute(IActionUI uiAdapter) throws ActionException {
		try {
			((PlanningUI) getModuleUI()).openSpecialDaySettings();
		} catch (PlanningException e) {
			// A PlanningException is only printed; the caller never receives an ActionException.
			e.printStackTrace();
		}
	}
}
