package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

/**
 * 
 * Setting pour la liste des mains courantes à imprimer.
 *
 */
public class PrintListeMcSetting implements ISetting
{

	/**
	 * Raw list of mains courantes, stored by reference and null until set.
	 */
	private List m_listMc;

	/**
	 * @return Returns the listeMc.
	 */
	public List getListeMc()
	{
		return m_listMc;
	}

	/**
	 * @param listeMc The listeMc to set.
	 */
	public void setListeMc( List listeMc )
	{
		m_listMc = listeMc;
	}
}
