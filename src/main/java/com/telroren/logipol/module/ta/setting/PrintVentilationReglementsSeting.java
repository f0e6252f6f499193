/*
 * Bundles a month, a year and a raw list as an ISetting, all written together by setData and read
 * back through separate getters.
 */
package com.telroren.logipol.module.ta.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintVentilationReglementsSeting implements ISetting {
	
	private int mois ;
	private int annee ;
	private List listTARegles ;
	
	/**
	 * Sets all three fields in one call; before any call the ints read 0 and the list null.
	 */
	public void setData(int mois, int annee, List listTARegles) {
		this.mois = mois;
		this.annee = annee;
		this.listTARegles = listTARegles;
	}

	/**
	 * @return the mois
	 */
	public int getMois() {
		return mois;
	}

	/**
	 * @return the annee
	 */
	public int getAnnee() {
		return annee;
	}

	/**
	 * @return the listTARegles
	 */
	public List getListTA() {
		return listTARegles;
	}

}
