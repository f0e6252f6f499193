package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintListeObjetSetting implements ISetting
{
	/**
	 * Raw list, stored by reference and null until set.
	 */
	private List m_listObjet;

	/**
	 * @return Returns the listObjet.
	 */
	public List getListeObjet()
	{
		return m_listObjet;
	}

	/**
	 * @param listObjet The listObjet to set.
	 */
	public void setListeObjet( List listObjet )
	{
		m_listObjet = listObjet;
	}

}
