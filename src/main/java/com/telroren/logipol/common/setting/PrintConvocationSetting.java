package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.ConvocationAvis;

/**
 * Carries one convocation to print.
 */
public class PrintConvocationSetting implements ISetting
{
	private ConvocationAvis m_convocation;

	/**
	 * @return Returns the convocation.
	 */
	public ConvocationAvis getConvocation()
	{
		return m_convocation;
	}

	/**
	 * @param convocation The convocation to set.
	 */
	public void setConvocation( ConvocationAvis convocation )
	{
		m_convocation = convocation;
	}

}
