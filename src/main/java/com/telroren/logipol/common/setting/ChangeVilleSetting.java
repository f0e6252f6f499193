package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Ville;

/**
 * Setting indiquant la ville courante qui vient d'être changée.
 * 
 */
public class ChangeVilleSetting implements ISetting
{
	/**
	 * Package-private field, so classes in the same package can read and write it directly.
	 */
	Ville m_ville;

	public Ville getVille()
	{
		return m_ville;
	}

	public void setVille( Ville ville )
	{
		m_ville = ville;
	}

}
