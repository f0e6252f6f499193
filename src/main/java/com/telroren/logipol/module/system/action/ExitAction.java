/*
 * Quits the application by casting the module UI to SystemUI and calling exit.
 */
package com.telroren.logipol.module.system.action;

import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.system.ui.SystemUI;

/**
 * Quitte l'application.
 */
public class ExitAction extends DefaultAction {

	public void execute() throws ActionException {
		((SystemUI) getModuleUI()).exit();
	}

}
