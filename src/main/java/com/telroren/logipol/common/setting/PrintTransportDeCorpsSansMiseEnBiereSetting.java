/*
 * Extends PrintRegistrePvSetting with a FunTransSansMiseEnBiere, carried alongside the inherited
 * registre, template key and open-mode values.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.FunTransSansMiseEnBiere;

public class PrintTransportDeCorpsSansMiseEnBiereSetting extends PrintRegistrePvSetting implements ISetting {

	/**
	 * Package-private field, open to direct access from classes in this package.
	 */
	FunTransSansMiseEnBiere transportDeCorpsSansMiseEnBiere;

	public PrintTransportDeCorpsSansMiseEnBiereSetting() {
	}

	public FunTransSansMiseEnBiere getTransportDeCorpsSansMiseEnBiere() {
		return transportDeCorpsSansMiseEnBiere;
	}

	public void setTransportDeCorpsSansMiseEnBiere(FunTransSansMiseEnBiere a__transportDeCorpsSansMiseEnBiere) {
		transportDeCorpsSansMiseEnBiere = a__transportDeCorpsSansMiseEnBiere;
	}
}
