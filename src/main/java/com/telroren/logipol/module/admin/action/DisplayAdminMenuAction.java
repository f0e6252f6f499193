/*
 * Action delegate that asks the admin UI to display its main menu. Any AdminException is rethrown
 * as an ActionException, so callers of execute only ever see the action-framework exception type.
 */
package com.telroren.logipol.module.admin.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ui.AdminUI;

public class DisplayAdminMenuAction extends DefaultActionUIDelegate {

	public void execute(IActionUI actionUI) throws ActionException {
		AdminUI adminUI = (AdminUI) getModuleUI();
		try {
			adminUI.displayMainMenu();
		} catch (AdminException ae) {
			throw new ActionException(ae);
		}
	}
}
