/*
 * Carries a single Poste through the ISetting type, and the getter returns null until setPoste is
 * called.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Poste;

public class HistoriqueChefDePosteSetting implements ISetting
{
	private Poste m_poste;

	public Poste getPoste()
	{
		return m_poste;
	}

	public void setPoste( Poste poste )
	{
		m_poste = poste;
	}
}
