/*
 * Replaces each backslash and forward slash in a name with an underscore, so "a/b\c" becomes
 * "a_b_c".
 */
package com.telroren.logipol.common.setting.print;

public class FileNameFormatter
{

	public static final String format( String initialName )
	{
		return replaceChars( initialName, "\\/", '_' );
	}


	public static final String replaceChars( String str, String searchChars, char replaceChar )
	{
		String result = str;
		char[] chars = searchChars.toCharArray();
		for ( int i = 0; i < chars.length; i++ )
		{
			result = result.replace( chars[i], replaceChar );
		}
		return result;
	}

}
