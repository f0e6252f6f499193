package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintListeDoleanceWebSetting implements ISetting
{
	/**
	 * Raw list, stored by reference and null until set.
	 */
	private List m_listDoleanceWeb;

	/**
	 * @return Returns the listDoleanceWeb.
	 */
	public List getListDoleanceWeb()
	{
		return m_listDoleanceWeb;
	}

	/**
	 * @param listDoleanceWeb The listDoleanceWeb to set.
	 */
	public void setListDoleanceWeb( List listDoleanceWeb )
	{
		m_listDoleanceWeb = listDoleanceWeb;
	}

}
