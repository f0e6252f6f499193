/*
 * Extends PrintRegistrePvSetting with a PvCodeRoute, so one object carries this record plus the
 * inherited registre, template key and open mode.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.PvCodeRoute;

public class PrintPvCodeRouteSetting extends PrintRegistrePvSetting implements ISetting {

	private PvCodeRoute m_pvCodeRoute;

	public PrintPvCodeRouteSetting() {
	}

	public PvCodeRoute getPvCodeRoute() {
		return m_pvCodeRoute;
	}

	public void setPvCodeRoute(PvCodeRoute a__pvCodeRoute) {
		m_pvCodeRoute = a__pvCodeRoute;
	}
}
