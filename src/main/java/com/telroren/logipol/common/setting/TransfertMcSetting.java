/*
 * Groups an Mc, a TypeProcedure and an ICallback for a transfer request; each field is set on its
 * own and starts null, and nothing here calls the callback.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.TypeProcedure;

public class TransfertMcSetting implements ISetting {

	private Mc m_mc;

	private TypeProcedure m_typeProcedure;
	
	/**
	 * Stored by reference only; invoking it is left to whichever code reads this setting.
	 */
	private ICallback m_callback;

	public TransfertMcSetting() {
	}

	public Mc getMc() {
		return m_mc;
	}

	public void setMc(Mc a__mc) {
		m_mc = a__mc;
	}

	public TypeProcedure getTypeProcedure() {
		return m_typeProcedure;
	}

	public void setTypeProcedure(TypeProcedure a__typeProcedure) {
		m_typeProcedure = a__typeProcedure;
	}

	
	public ICallback getCallback() {
		return m_callback;
	}

	
	public void setCallback(ICallback a__callback) {
		m_callback = a__callback;
	}

	
}
