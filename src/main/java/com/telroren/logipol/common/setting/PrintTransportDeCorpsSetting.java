/*
 * Extends PrintRegistrePvSetting with a FunTransportDeCorps, so one object carries this record
 * plus the inherited registre, template key and open mode.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.FunTransportDeCorps;

public class PrintTransportDeCorpsSetting extends PrintRegistrePvSetting implements ISetting {

	FunTransportDeCorps transportDeCorps;

	public PrintTransportDeCorpsSetting() {
	}

	public FunTransportDeCorps getTransportDeCorps() {
		return transportDeCorps;
	}

	public void setTransportDeCorps(FunTransportDeCorps a__transportDeCorps) {
		transportDeCorps = a__transportDeCorps;
	}
}
