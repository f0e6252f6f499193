/*
 * Extends PrintRegistrePvSetting with a FunSoinsConservation, so this record travels with the
 * inherited registre, template key and open mode.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.FunSoinsConservation;

public class PrintSoinsConservationSetting extends PrintRegistrePvSetting implements ISetting {

	/**
	 * Package-private field, reachable directly from this package.
	 */
	FunSoinsConservation soinsConservation;

	public PrintSoinsConservationSetting() {
	}

	public FunSoinsConservation getSoinsConservation() {
		return soinsConservation;
	}

	public void setSoinsConservation(FunSoinsConservation a__soinsConservation) {
		soinsConservation = a__soinsConservation;
	}
}
