/*
 * Carries a date, a Poste and two lists, one named present and one named absent, through the
 * ISetting type. Each setter only stores its argument and each getter returns it unchanged, so
 * every field stays null until its setter runs.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Poste;

import java.util.Date;
import java.util.List;

public class AgentPresentAbsentSetting implements ISetting
{
	private Date m_dtDate;
	private Poste m_poste;
	private List m_listPresent;
	private List m_listAbsent;
	
	public void setDate( Date dtDate )
	{
		m_dtDate = dtDate;
	}
	
	public List getListPresent()
	{
		return m_listPresent;
	}

	public void setListPresent( List listPresent )
	{
		m_listPresent = listPresent;
	}

	public Poste getPoste()
	{
		return m_poste;
	}

	public void setPoste( Poste poste )
	{
		m_poste = poste;
	}

	public Date getDate()
	{
		return m_dtDate;
	}

	public List getListAbsent()
	{
		return m_listAbsent;
	}

	public void setListAbsent( List listAbsent )
	{
		m_listAbsent = listAbsent;
	}

}
