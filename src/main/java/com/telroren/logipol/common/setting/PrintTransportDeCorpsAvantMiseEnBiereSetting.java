/*
 * Adds a FunTransAvantMiseEnBiere to the registre, template key and open mode inherited from
 * PrintRegistrePvSetting, whose open mode starts at 2.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.FunTransAvantMiseEnBiere;

public class PrintTransportDeCorpsAvantMiseEnBiereSetting extends PrintRegistrePvSetting implements ISetting {

	/**
	 * Package-private, so code in this package may bypass the accessors to read or replace it.
	 */
	FunTransAvantMiseEnBiere transportDeCorpsAvantMiseEnBiere;

	public PrintTransportDeCorpsAvantMiseEnBiereSetting() {
	}

	public FunTransAvantMiseEnBiere getTransportDeCorpsAvantMiseEnBiere() {
		return transportDeCorpsAvantMiseEnBiere;
	}

	public void setTransportDeCorpsAvantMiseEnBiere(FunTransAvantMiseEnBiere a__transportDeCorpsAvantMiseEnBiere) {
		transportDeCorpsAvantMiseEnBiere = a__transportDeCorpsAvantMiseEnBiere;
	}

}
