/*
 * Holds a single Ta as an ISetting; setTa stores the reference that getTa later returns.
 */
package com.telroren.logipol.module.ta.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Ta;

public class PrintTaSetting implements ISetting {

	
	private Ta m_Ta;

	public Ta getTa() {
		return m_Ta;
	}

	/**
	 * @param ta the ta to set
	 */
	public void setTa(Ta ta) {
		m_Ta = ta;
	}
	
	
	
}
