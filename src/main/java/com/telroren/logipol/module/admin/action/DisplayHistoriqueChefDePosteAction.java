/*
 * Opens the chef de poste history screen in the admin UI for the poste held by the action's
 * setting, and converts an AdminException into an ActionException.
 */
package com.telroren.logipol.module.admin.action;

import com.telroren.logipol.common.setting.HistoriqueChefDePosteSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ui.AdminUI;

public class DisplayHistoriqueChefDePosteAction extends DefaultAction {

	public void execute() throws ActionException {
		try {
			AdminUI ui = (AdminUI) getModuleUI();
			// m_setting must be a HistoriqueChefDePosteSetting here; any other type fails the cast
			// with a ClassCastException.
			ui.displayHistoriqueChefDePoste(((HistoriqueChefDePosteSetting)m_setting).getPoste());
		} catch (AdminException e) {
			throw new ActionException(e);
		}
	}

}
