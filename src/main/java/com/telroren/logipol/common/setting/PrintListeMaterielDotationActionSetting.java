package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintListeMaterielDotationActionSetting implements ISetting
{
	/**
	 * Raw list, stored by reference and null until set.
	 */
	private List m_listMat;

	/**
	 * @return Returns the listMat.
	 */
	public List getListeMaterielDotation()
	{
		return m_listMat;
	}

	/**
	 * @param listMat The listMat to set.
	 */
	public void setListeMaterielDotation( List listMat )
	{
		m_listMat = listMat;
	}

}
