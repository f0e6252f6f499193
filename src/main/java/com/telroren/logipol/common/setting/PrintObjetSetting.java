/*
 * Carries one Objet for a print request as an ISetting; the getter returns the reference last set,
 * or null.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Objet;

public class PrintObjetSetting implements ISetting {

	private Objet m_objet;

	public PrintObjetSetting() {
	}

	public Objet getObjet() {
		return m_objet;
	}

	public void setObjet(Objet a__objet) {
		m_objet = a__objet;
	}

}
