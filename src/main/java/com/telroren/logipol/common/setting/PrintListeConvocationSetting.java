package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

/** Setting pour la liste des convocations à imprimer. */
public class PrintListeConvocationSetting implements ISetting
{
	/**
	 * The setter's parameter is named listCourier, but it fills the convocation list.
	 */
	private List m_listConvocation;

	/**
	 * @return Returns the listConvocation.
	 */
	public List getListeConvocation()
	{
		return m_listConvocation;
	}

	/**
	 * @param listCourier The listConvocation to set.
	 */
	public void setListeConvocation( List listCourier )
	{
		m_listConvocation= listCourier;
	}

}
