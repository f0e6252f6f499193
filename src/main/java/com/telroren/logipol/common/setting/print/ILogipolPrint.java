/*
 * Print contract: print from a PrintDocumentSetting, plus hasRole; both may throw
 * ImpressionException.
 */
package com.telroren.logipol.common.setting.print;

public interface ILogipolPrint
{
	
	public void print(PrintDocumentSetting setting) throws ImpressionException;
	public boolean hasRole() throws ImpressionException;

}
