/*
 * Stores the login result as an Integer under the RESULT key of the inherited SettingMap, with OK
 * and CANCEL as the codes.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

public class LoginSetting extends SettingMap implements ISetting
{
	public final static int OK = 1;

	public final static int CANCEL = 2;

	public final static String RESULT = "result";

	protected int m_iResult;

	/**
	 * setLoginResult must run first, because the stored value is cast to Integer and unwrapped.
	 */
	public int getLoginResult()
	{
		return ( (Integer) get( RESULT ) ).intValue();
	}

	public void setLoginResult( int result )
	{
		set( RESULT, new Integer( result ) );
	}
}
