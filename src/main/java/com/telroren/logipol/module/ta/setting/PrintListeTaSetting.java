/*
 * Wraps one raw list as an ISetting; setListeTa stores the reference that getListeTa returns.
 */
package com.telroren.logipol.module.ta.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintListeTaSetting implements ISetting {

	private List m_listTa ;

	public List getListeTa() {
		return m_listTa;
	}

	public void setListeTa(List listTa) {
		this.m_listTa = listTa;
	}
	
}
