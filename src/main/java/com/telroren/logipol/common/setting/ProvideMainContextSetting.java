package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.ISetting;

/**
 * Ce setting est un container pour passer un contexte.
 */
public class ProvideMainContextSetting implements ISetting {

	IContext m_context;

	public ProvideMainContextSetting() {
	}

	public IContext getContext() {
		return m_context;
	}

	public void setContext(IContext a__context) {
		m_context = a__context;
	}

}
