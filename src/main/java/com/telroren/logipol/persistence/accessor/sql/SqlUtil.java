/*
 * Turns a search pattern into upper-cased text that uses the vendor's joker function from
 * DbToolkit as the wildcard.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.orm.sql.IDialect;
import com.telroren.util.DbToolkit;

public class SqlUtil
{
	public static final String formatPattern(String pattern,IDialect dialect)
	{
		return formatPattern(pattern,dialect,true);
	}
	
	/**
	 * With asWildcard true and a '*' present, each '*' becomes the joker, so "ab*" gives "AB" plus
	 * the joker. Otherwise the joker wraps the whole text, so "ab" gives joker, "AB", joker. A
	 * null pattern returns the joker alone.
	 */
	public static final String formatPattern(String pattern,IDialect dialect, boolean asWildcard)
	{
		String func = DbToolkit.getSqlFunction(dialect.getVendor(),DbToolkit.FUNCTION_JOKER);

		if(pattern==null)
			return func;

		boolean isWC = false;
		if(asWildcard)
		{
			isWC = pattern.indexOf('*')>-1;
			if(isWC)
				pattern = UtilToolkit.replaceAll(pattern,"*",func);
		}
			
		pattern = pattern.toUpperCase();
		
		if(!isWC)
			pattern = func+pattern.toUpperCase()+func;
	
		return pattern;
	}
}
