/*
 * Binds a parameter to the SQL clause a series appends when applied.
 */
package com.telroren.logipol.module.statistique;

public class AnalyseParameterApplication {
	public String clause;
	public AnalyseParameter parameter;
	public boolean active = true;
}
