/*
 * Opens the print view of the map. The URL, model, width and height are read from the
 * CartoOpenPrintSetting and handed to the CartographieUI in that argument order, and no result is
 * stored back.
 */
package com.telroren.logipol.module.cartographie.action;

import com.telroren.logipol.common.setting.CartoOpenPrintSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.ui.CartographieUI;

/**
 * Action
 */
public class OpenCartographiePrintAction extends DefaultAction {
	/**
	 * @see com.telroren.logipol.core.ui.DefaultAction#execute()
	 */
	public void execute() throws ActionException {
		CartographieUI moduleUI = (CartographieUI) getModuleUI();
		CartoOpenPrintSetting m_setting = (CartoOpenPrintSetting) this.m_setting;

		// A CartographieException is rethrown wrapped in ActionException.
		try {
			moduleUI.openPrintCartographie(m_setting.getUrl(), m_setting.getModele(), m_setting.getWidth(), m_setting
					.getHeight());
		} catch (CartographieException e) {
			throw new ActionException(e);
		}
	}
}
