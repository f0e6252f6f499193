package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Doleance;

/** Impression d'une doleance. */
public class PrintDoleanceSetting implements ISetting
{
	/**
	 * Carries one doleance to print.
	 */
	private Doleance m_doleance;

	/**
	 * @return Returns the doleance.
	 */
	public Doleance getDoleance()
	{
		return m_doleance;
	}

	/**
	 * @param doleance The doleance to set.
	 */
	public void setDoleance( Doleance doleance )
	{
		m_doleance = doleance;
	}

}
