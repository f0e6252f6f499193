/*
 * Adds a FunAutorisationCremation to everything inherited from PrintRegistrePvSetting, so one
 * object carries both. The getter returns null until the setter runs.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.FunAutorisationCremation;

public class PrintAutorisationCremationSetting extends PrintRegistrePvSetting implements ISetting
{
	FunAutorisationCremation autorisationCremation;

	public FunAutorisationCremation getAutorisationCremation()
	{
		return autorisationCremation;
	}

	public void setAutorisationCremation( FunAutorisationCremation autorisationCremation )
	{
		this.autorisationCremation = autorisationCremation;
	}
}
