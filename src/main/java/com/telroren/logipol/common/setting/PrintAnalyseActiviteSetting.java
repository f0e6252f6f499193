/*
 * Extends SettingMap but keeps its AnalyseActiviteResults in a separate field, not in the
 * inherited map.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.model.AnalyseActiviteResults;

public class PrintAnalyseActiviteSetting
	extends SettingMap
{
	private AnalyseActiviteResults results;
	
	public AnalyseActiviteResults getResults()
	{
		return results;
	}
	
	public void setResults( AnalyseActiviteResults results )
	{
		this.results = results;
	}
}
