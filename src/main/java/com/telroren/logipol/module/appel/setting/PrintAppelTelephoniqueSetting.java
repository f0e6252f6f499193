/*
 * Carries a single telephone call as an `ISetting` through a plain getter and setter pair; the
 * field stays null until `setAppelTelephonique` is called.
 */
package com.telroren.logipol.module.appel.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.AppelTelephonique;

public class PrintAppelTelephoniqueSetting implements ISetting {

	private AppelTelephonique m_appelTelephonique;

	/**
	 * @return Retourne le champ appelTelephonique.
	 */
	public AppelTelephonique getAppelTelephonique() {
		return m_appelTelephonique;
	}

	/**
	 * @param appelTelephonique
	 *            Le appelTelephonique à définir.
	 */
	public void setAppelTelephonique(AppelTelephonique appelTelephonique) {
		this.m_appelTelephonique = appelTelephonique;
	}

}
