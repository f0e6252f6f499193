/*
 * Rebuilds the toolbar by casting the module UI to SystemUI and calling refreshToolbar.
 */
package com.telroren.logipol.module.system.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.system.ui.SystemUI;

/**
 * Reconstruit la barre d'outils.
 */
public class RefreshToolbarAction extends DefaultAction {

	public void execute() throws ActionException {
		((SystemUI) getModuleUI()).refreshToolbar();
	}

}
