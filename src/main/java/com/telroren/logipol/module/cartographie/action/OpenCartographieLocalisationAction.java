/*
 * Opens the map so a position can be localized, then stores the point returned by the
 * CartographieUI into the action's CartoOpenLocalisationSetting, where the caller picks it up
 * after execute.
 */
package com.telroren.logipol.module.cartographie.action;

import com.telroren.logipol.common.setting.CartoOpenLocalisationSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.ui.CartographieUI;

/**
 * Action
 */
public class OpenCartographieLocalisationAction extends DefaultAction {
	/**
	 * @see com.telroren.logipol.core.ui.DefaultAction#execute()
	 */
	public void execute() throws ActionException {
		CartographieUI moduleUI = (CartographieUI) getModuleUI();

		// setPoint runs only if the UI call returns normally; on CartographieException the setting
		// keeps whatever point it held before.
		try {
			((CartoOpenLocalisationSetting) m_setting).setPoint(moduleUI.openLocalizeCartographie());
		} catch (CartographieException e) {
			throw new ActionException(e);
		}
	}
}
