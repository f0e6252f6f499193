package com.telroren.logipol.module.ta.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

/**
 * The list is kept by reference, so changes made after setting it show up when printing.
 */
public class PrintListeTaOmpSetting implements ISetting {

	private List m_listTa ;

	/**
	 * @return the listTa
	 */
	public List getListeTa() {
		return m_listTa;
	}

	/**
	 * @param listTa the listTa to set
	 */
	public void setListeTa(List listTa) {
		this.m_listTa = listTa;
	}
	
}
