/*
 * Contract shared by every analysis: a display label, a category code for grouping, a string
 * identifier, an analyse step over a date range, keyed result readers and an optional array of
 * sub-tasks.
 */
package com.telroren.logipol.module.analyseactivite;

import java.util.Date;

public interface IAnalyseTask {

	static IAnalyseTask[] EMPTY = new IAnalyseTask[0];
	
	/**
	 * Shared key under which the counting analyses store their row count; createCountKey returns
	 * the string "__count".
	 */
	static Object K_COUNT = createCountKey();
	
	
	/**
	 * Category codes that group analyses; each count task passes one of them to its constructor.
	 */
	int CATEGORY_AUTRE = -1;
	
	int CATEGORY_APPEL_TELEPHONIQUE = 5;
	
	int CATEGORY_DECLARATION = 101;
	
	int CATEGORY_MC = 10;
	
	int CATEGORY_TA = 11;
	
	int CATEGORY_COURRIER = 12;
	
	int CATEGORY_CONSIGNE = 13;
	
	
	int getCategory();

	String getLabel();
	
	String getAnalyseID();
	
	void analyse(Date debut, Date fin) throws AnalyseException;
	
	Number resultAsNumber(Object key);
	
	String resultToString(Object key);
	
	IAnalyseTask[] getSubordinates();
	
	static Object createCountKey() {
		return "__count";
	}
	
}
