/*
 * Holds the Otv to print as an ISetting, through one field with a plain getter and setter.
 */
package com.telroren.logipol.module.otv.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Otv;

public class PrintOtvSetting implements ISetting {
	private Otv m_otv;
	
	public Otv getOtv() {
		return m_otv;
	}
	
	public void setOtv(Otv otv) {
		m_otv = otv;
	}

}
