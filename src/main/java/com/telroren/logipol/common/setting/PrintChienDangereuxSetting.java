/*
 * Holds an IChienDangereux by its interface type, so any implementation can be passed in. The
 * getter returns whatever the setter last stored.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.IChienDangereux;

public class PrintChienDangereuxSetting implements ISetting 
{
	IChienDangereux m_chienDangereux;

	public IChienDangereux getChienDangereux() 
	{
		return m_chienDangereux;
	}

	public void setChienDangereux( IChienDangereux chienDangereux) 
	{
		m_chienDangereux= chienDangereux;
	}
}
