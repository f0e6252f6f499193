/*
 * Extends PrintRegistrePvSetting with a FunTransApresMiseEnBiere, so this record travels with the
 * inherited registre, template key and open mode, which defaults to 2.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.FunTransApresMiseEnBiere;

public class PrintTransportDeCorpsApresMiseEnBiereSetting extends PrintRegistrePvSetting implements ISetting {

	/**
	 * Package-private, so other classes in this package can read or replace it directly.
	 */
	FunTransApresMiseEnBiere transportDeCorpsApresMiseEnBiere;

	public PrintTransportDeCorpsApresMiseEnBiereSetting() {
	}

	public FunTransApresMiseEnBiere getTransportDeCorpsApresMiseEnBiere() {
		return transportDeCorpsApresMiseEnBiere;
	}

	public void setTransportDeCorpsApresMiseEnBiere(FunTransApresMiseEnBiere a__transportDeCorpsApresMiseEnBiere) {
		transportDeCorpsApresMiseEnBiere = a__transportDeCorpsApresMiseEnBiere;
	}
}
