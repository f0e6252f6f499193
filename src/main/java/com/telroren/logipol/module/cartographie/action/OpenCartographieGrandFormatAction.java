/*
 * Opens the large-format map view. The extents, home extents, layers, theme list and model are
 * read from the CartoOpenGrandFormatSetting and passed straight to the CartographieUI, and nothing
 * is written back to the setting.
 */
package com.telroren.logipol.module.cartographie.action;

import com.telroren.logipol.common.setting.CartoOpenGrandFormatSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.ui.CartographieUI;

/**
 * Action
 */
public class OpenCartographieGrandFormatAction extends DefaultAction {
	/**
	 * @see com.telroren.logipol.core.ui.DefaultAction#execute()
	 */
	public void execute() throws ActionException {
		CartographieUI moduleUI = (CartographieUI) getModuleUI();
		// The cast requires the action to carry a CartoOpenGrandFormatSetting; any other setting
		// type throws ClassCastException before the UI is called.
		CartoOpenGrandFormatSetting m_setting = (CartoOpenGrandFormatSetting) this.m_setting;

		try {
			moduleUI
					.openGrandFormatCartographie(m_setting.getExtends(), m_setting.getHomeExtends(), m_setting
							.getLayers(), m_setting.getListThemes(), m_setting.getModele());
		} catch (CartographieException e) {
			throw new ActionException(e);
		}
	}
}
