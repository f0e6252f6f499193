/*
 * Extends PrintRegistrePvSetting with one FunAutorisationInhumer field, so the inherited state and
 * this authorisation travel together. The field is null before setAutorisationInhumer is called.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.FunAutorisationInhumer;

public class PrintAutorisationInhumerSetting extends PrintRegistrePvSetting implements ISetting
{
	FunAutorisationInhumer autorisationInhumer;

	public FunAutorisationInhumer getAutorisationInhumer()
	{
		return autorisationInhumer;
	}

	public void setAutorisationInhumer( FunAutorisationInhumer autorisationInhumer )
	{
		this.autorisationInhumer = autorisationInhumer;
	}
}
