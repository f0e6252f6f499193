/*
 * Carries an AppelTelephonique together with an ICallback for a transfer; the two are set
 * separately, and nothing here invokes the callback.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.AppelTelephonique;

public class TransfertAppelTelephoniqueSetting implements ISetting {

	private AppelTelephonique m_appelTelephonique;

	/**
	 * Null until setCallback is called, so readers may find no callback.
	 */
	private ICallback m_callback;

	public TransfertAppelTelephoniqueSetting() {
	}

	public AppelTelephonique getAppelTelephonique() {
		return m_appelTelephonique;
	}

	public void setAppelTelephonique(AppelTelephonique a__appelTelephonique) {
		m_appelTelephonique = a__appelTelephonique;
	}

	public ICallback getCallback() {
		return m_callback;
	}

	public void setCallback(ICallback a__callback) {
		m_callback = a__callback;
	}

}
