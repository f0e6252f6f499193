package com.telroren.logipol.module.system.action;

import com.telroren.logipol.common.setting.LoginSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.system.ui.SystemUI;

import java.util.Map;

/**
 * Ouvre la fenêtre d'authentification ; le résultat (SystemUI.OK ou SystemUI.CANCEL) est rendu
 * dans le LoginSetting reçu, dont la fenêtre parente est lue sous la clé JFrame.class.
 */
public class LoginAction extends DefaultAction {

	public void execute() throws ActionException {
		LoginSetting setting = (LoginSetting) getSetting();
		// Without a LoginSetting, the window opens with null parameters and its OK or CANCEL
		// result is dropped.
		Map params = setting != null ? setting.getMap() : null;
		int result = ((SystemUI) getModuleUI()).openLogin(params);
		if (setting != null) {
			setting.setLoginResult(result);
		}
	}

}
