/*
 * Opens the admin UI's profile management screen, preselecting the profile carried by a
 * ProfilSetting when one is present.
 */
package com.telroren.logipol.module.admin.action;

import com.telroren.logipol.common.setting.ProfilSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ui.AdminUI;

public class GestionProfilAction extends DefaultAction {

	public void execute() throws ActionException {
		
		Profil profil = null;
		// When the setting is absent or of another type, profil stays null and the screen is
		// opened with null.
		if(m_setting != null && m_setting instanceof ProfilSetting) {
			profil = ((ProfilSetting)m_setting).getProfil();
		}
		
		try {
			((AdminUI)getModuleUI()).displayGestionProfils(profil);
		} catch (AdminException e) {
			throw new ActionException(e);
		}
	}

}
