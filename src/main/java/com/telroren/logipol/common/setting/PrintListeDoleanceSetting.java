package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

/** Transport d'une liste d'objet Doleance pour impression */
public class PrintListeDoleanceSetting implements ISetting
{
	/**
	 * Raw list of Doleance objects, stored by reference and null until set.
	 */
	private List m_listDoleance;

	/**
	 * @return Returns the listDoleance.
	 */
	public List getListDoleance()
	{
		return m_listDoleance;
	}

	/**
	 * @param listDoleance The listDoleance to set.
	 */
	public void setListDoleance( List listDoleance )
	{
		m_listDoleance = listDoleance;
	}

}
