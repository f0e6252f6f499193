/*
 * Opens the map parameters view through the CartographieUI. The UI call takes no arguments, and
 * nothing is written back to the CartoOpenParametersSetting.
 */
package com.telroren.logipol.module.cartographie.action;

import com.telroren.logipol.common.setting.CartoOpenParametersSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.ui.CartographieUI;

/**
 * Action
 */
public class OpenCartographieParametersAction extends DefaultAction {
	/**
	 * @see com.telroren.logipol.core.ui.DefaultAction#execute()
	 */
	public void execute() throws ActionException {
		CartographieUI moduleUI = (CartographieUI) getModuleUI();
		// The cast still throws ClassCastException if the action was configured with another
		// setting type.
		CartoOpenParametersSetting m_setting = (CartoOpenParametersSetting) this.m_setting;

		// A CartographieException is rethrown wrapped in ActionException.
		try {
			moduleUI.openParametersCartographie();
		} catch (CartographieException e) {
			throw new ActionException(e);
		}
	}
}
