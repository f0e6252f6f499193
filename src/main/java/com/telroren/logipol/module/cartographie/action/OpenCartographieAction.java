/*
 * Opens the map in consultation mode through the module's CartographieUI, without reading or
 * writing any setting.
 */
package com.telroren.logipol.module.cartographie.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.ui.CartographieUI;

/**
 * Action
 */
public class OpenCartographieAction extends DefaultActionUIDelegate {
	/**
	 * Ouvre la cartographie en consultation.
	 */
	public void execute(IActionUI ui) throws ActionException {
		CartographieUI moduleUI = (CartographieUI) getModuleUI();

		// A CartographieException from the UI is rethrown wrapped in ActionException, the only
		// checked exception execute declares.
		try {
			moduleUI.openConsultCartographie();
		} catch (CartographieException e) {
			throw new ActionException(e);
		}
	}
}
