package com.telroren.logipol.module.appel.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

/**
 * Holds the list of calls to print; its elements are cast to AppelTelephonique by the list
 * document provider.
 */
public class PrintListeAppelTelephoniqueSetting implements ISetting {

	private List m_listAppelTelephonique;

	/**
	 * @return Retourne le champ listAppelTelephonique.
	 */
	public List getListeAppelTelephonique() {
		return m_listAppelTelephonique;
	}

	/**
	 * @param listAppelTelephonique
	 *            Le listAppelTelephonique à définir.
	 */
	public void setListeAppelTelephonique(List listAppelTelephonique) {
		this.m_listAppelTelephonique = listAppelTelephonique;
	}

}
