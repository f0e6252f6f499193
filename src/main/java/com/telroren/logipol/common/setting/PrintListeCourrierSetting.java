package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

/**
 * Setting pour la liste des courriers à imprimer.
 *
 */
public class PrintListeCourrierSetting implements ISetting
{
	/**
	 * Package-private raw list, stored by reference and null until set.
	 */
	List m_courrierList;

	/**
	 * @return Returns the courrierList.
	 */
	public List getCourrierList()
	{
		return m_courrierList;
	}

	/**
	 * @param courrierList The courrierList to set.
	 */
	public void setCourrierList( List courrierList )
	{
		m_courrierList = courrierList;
	}
}
