package com.telroren.logipol.module.ta.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

/**
 * Wraps the list to print; the list is stored and returned as the same reference, never copied.
 */
public class PrintListeTaCarnetSetting implements ISetting {
	
	private List m_listTaCarnet ;

	/**
	 * @return the listTaCarnet
	 */
	public List getListeTaCarnet() {
		return m_listTaCarnet;
	}

	/**
	 * @param listTaCarnet the listTaCarnet to set
	 */
	public void setListeTaCarnet(List listTaCarnet) {
		this.m_listTaCarnet = listTaCarnet;
	}
	
	

}
