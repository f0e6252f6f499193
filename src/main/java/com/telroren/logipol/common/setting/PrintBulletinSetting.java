package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Bulletin;

/**
 * Setting pour la procedure permettant d'imprimer un bulletin.
 *
 */
public class PrintBulletinSetting implements ISetting
{
	private Bulletin m_bulletin;

	/**
	 * @return Returns the m_bulletin.
	 */
	public Bulletin getBulletin()
	{
		return m_bulletin;
	}

	/**
	 * @param bulletin The m_bulletin to set.
	 */
	public void setBulletin( Bulletin bulletin )
	{
		m_bulletin = bulletin;
	}

}
