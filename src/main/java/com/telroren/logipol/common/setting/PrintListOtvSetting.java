package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

/**
 * Setting de transport d'une liste d'OTV.
 *
 */
public class PrintListOtvSetting implements ISetting
{
	/**
	 * The list is raw and stored by reference, and it stays null until set.
	 */
	private List m_listOtv;

	/**
	 * @return Returns the liste Otv.
	 */
	public List getListeOtv()
	{
		return m_listOtv;
	}

	/**
	 * @param listeOtv The liste Otv to set.
	 */
	public void setListeOtv( List listeOtv )
	{
		m_listOtv = listeOtv;
	}

}
