/*
 * Adds a FunMiseEnBiere beside the registre, template key and open mode inherited from
 * PrintRegistrePvSetting.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.FunMiseEnBiere;

public class PrintMiseEnBiereSetting extends PrintRegistrePvSetting implements ISetting {

	/**
	 * Package-private, so classes in this package can read or replace it without the accessors.
	 */
	FunMiseEnBiere miseEnBiere;

	public PrintMiseEnBiereSetting() {
	}

	public FunMiseEnBiere getMiseEnBiere() {
		return miseEnBiere;
	}

	public void setMiseEnBiere(FunMiseEnBiere a__miseEnBiere) {
		miseEnBiere = a__miseEnBiere;
	}
}
