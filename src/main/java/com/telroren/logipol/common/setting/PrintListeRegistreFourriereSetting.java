/*
 * Transports one raw List by reference. The object given to setListeRegistreFourriere is the one
 * later callers receive, so changes made to it after setting remain visible.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintListeRegistreFourriereSetting implements ISetting
{
	private List m_listRegistreFourriere;

	/**
	 * @return Returns the listRegistreFourriere.
	 */
	public List getListeRegistreFourriere()
	{
		return m_listRegistreFourriere;
	}

	/**
	 * @param listRegistreFourriere The listRegistreFourriere to set.
	 */
	public void setListeRegistreFourriere( List listRegistreFourriere )
	{
		m_listRegistreFourriere = listRegistreFourriere;
	}

}
