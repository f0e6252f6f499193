/*
 * Extends PrintRegistrePvSetting with one FunAutorisationExhumer field, so the inherited state and
 * this authorisation travel together. The field is null before setAutorisationExhumer is called.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.FunAutorisationExhumer;

public class PrintAutorisationExhumerSetting extends PrintRegistrePvSetting implements ISetting
{
	FunAutorisationExhumer autorisationExhumer;

	public FunAutorisationExhumer getAutorisationExhumer()
	{
		return autorisationExhumer;
	}

	public void setAutorisationExhumer( FunAutorisationExhumer autorisationExhumer )
	{
		this.autorisationExhumer = autorisationExhumer;
	}
}
