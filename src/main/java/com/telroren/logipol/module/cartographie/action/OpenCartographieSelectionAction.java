/*
 * Opens the map in selection mode with the selection held by the CartoOpenSelectionSetting.
 * Whatever the CartographieUI returns is written back into the same setting as the selection
 * return, so one setting object carries both the input and the result.
 */
package com.telroren.logipol.module.cartographie.action;

import com.telroren.logipol.common.setting.CartoOpenSelectionSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.ui.CartographieUI;

/**
 * Action
 */
public class OpenCartographieSelectionAction extends DefaultAction {
	/**
	 * @see com.telroren.logipol.core.ui.DefaultAction#execute()
	 */
	public void execute() throws ActionException {
		CartographieUI moduleUI = (CartographieUI) getModuleUI();
		CartoOpenSelectionSetting m_setting = (CartoOpenSelectionSetting) this.m_setting;

		// If the UI throws, setSelectionReturn is never reached and the setting keeps its previous
		// return value.
		try {
			m_setting.setSelectionReturn(moduleUI.openSelectionCartographie(m_setting.getSelection()));
		} catch (CartographieException e) {
			throw new ActionException(e);
		}
	}
}
