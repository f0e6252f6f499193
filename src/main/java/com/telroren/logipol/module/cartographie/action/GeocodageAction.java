/*
 * Geocodes a street for the cartography module. execute reads the street and street number from
 * the action's GeocodageSetting, asks the module for the matching point, and stores that point
 * back into the same setting, so the caller reads the result from the setting after execute
 * returns.
 */
package com.telroren.logipol.module.cartographie.action;

import com.telroren.logipol.common.setting.GeocodageSetting;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.ModuleCartographie;
import com.telroren.logipol.module.cartographie.ui.CartographieUI;

/**
 * Action permettant de géolocaliser une rue
 */
public class GeocodageAction extends DefaultAction {
	/**
	 * @see com.telroren.logipol.core.ui.DefaultAction#execute()
	 */
	public void execute() throws ActionException {
		ModuleCartographie module = (ModuleCartographie) ((CartographieUI) getModuleUI()).getModule();
		GeocodageSetting m_setting = (GeocodageSetting) this.m_setting;
		Rue rue = m_setting.getRue();
		String numVoie = m_setting.getNumVoie();
		// A null street fails at once with an ActionException and the module is never called.
		if (rue != null) {
			try {
				// The module's two checked exceptions are both rethrown wrapped in
				// ActionException, the only exception execute declares.
				m_setting.setPoint(module.geocodeRue(rue, numVoie));
			} catch (CartographieException e) {
				throw new ActionException(e);
			} catch (UnauthorizedOperationException e) {
				throw new ActionException(e);
			}
		} else
			throw new ActionException("La rue n'est pas définie.");
	}
}
