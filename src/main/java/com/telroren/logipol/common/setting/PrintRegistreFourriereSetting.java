/*
 * Carries one RegistreFourriere as an ISetting; unlike several print settings here it does not
 * extend PrintRegistrePvSetting, so it has no template key or open mode.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.RegistreFourriere;

public class PrintRegistreFourriereSetting implements ISetting {

	private RegistreFourriere m_registreFourriere;

	public PrintRegistreFourriereSetting() {
	}

	public RegistreFourriere getRegistreFourriere() {
		return m_registreFourriere;
	}

	public void setRegistreFourriere(RegistreFourriere a__registreFourriere) {
		m_registreFourriere = a__registreFourriere;
	}
}
