package com.telroren.logipol.module.system.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultActionUIDelegate;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.module.system.ui.SystemUI;

/**
 * Bascule le plein écran selon l'état de l'entrée à cocher qui déclenche l'action.
 */
public class FullscreenAction extends DefaultActionUIDelegate {

	/**
	 * Passes the checked state of the triggering entry, so the screen mode follows the check mark
	 * rather than flipping blindly.
	 */
	public void execute(IActionUI actionUI) throws ActionException {
		((SystemUI) getModuleUI()).toggleFullscreen(actionUI.isSelected());
	}

}
