/*
 * Holds one list for a print request behind the ISetting interface; the getter returns exactly the
 * reference the setter stored.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintListeRegistrePvSetting implements ISetting {

	/**
	 * A raw List, so element types are unchecked; null until set.
	 */
	private List m_listeRegistrePvSetting;

	public PrintListeRegistrePvSetting() {
	}

	public List getListeRegistrePvSetting() {
		return m_listeRegistrePvSetting;
	}

	public void setListeRegistrePvSetting(List a__listeRegistrePvSetting) {
		m_listeRegistrePvSetting = a__listeRegistrePvSetting;
	}
}
