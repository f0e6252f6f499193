/*
 * Carries two raw lists as an ISetting, one read by getListeTa and one by getListeHisto; each
 * setter stores the reference passed as is.
 */
package com.telroren.logipol.module.ta.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.List;

public class PrintInfoTaCarnetSetting implements ISetting
{
	private List m_liste;
	private List m_lstHisto;
	
	public List getListeTa() {
		return this.m_liste ;
	}
	public void setListeTa(List liste) {
		this.m_liste = liste ;
	}
	public List getListeHisto()
	{
		return this.m_lstHisto;
	}
	
	public void setListeHisto(List liste)
	{
		this.m_lstHisto = liste;
	}

}
