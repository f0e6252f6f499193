/*
 * Carries a single URL string, which is null until setUrl stores one.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

public class OpenUrlActionSetting implements ISetting
{
	String url;

	public String getUrl()
	{
		return url;
	}

	public void setUrl( String url )
	{
		this.url = url;
	}
}
