package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Equipage;

import java.util.Date;

/**
 * Carries the equipage to open in the crew editor and the date at which it is shown; the
 * equipage may stay null when only the date is known.
 */
public class OpenEquipageSetting implements ISetting
{
	private Equipage m_equipage;
	private Date m_date;

	public Equipage getEquipage()
	{
		return m_equipage;
	}

	public void setEquipage( Equipage equipage )
	{
		m_equipage = equipage;
	}

	public Date getDate()
	{
		return m_date;
	}

	public void setDate( Date date )
	{
		// The Date object is stored as given, so later changes to it show through getDate.
		m_date = date;
	}
}
