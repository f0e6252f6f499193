/*
 * Base class for one activity analysis that holds its label, category code, owning module and
 * keyed results. A subclass implements analyse, reaches the database through getQueryAccessor, and
 * stores values with setResult. Callers then read those values back by key through result,
 * resultAsNumber or resultToString. Results live in a per-instance map, and setResult replaces the
 * value for a key. Nothing here clears the map, so a key that a later run does not rewrite keeps
 * its older value.
 */
package com.telroren.logipol.module.analyseactivite;

import com.telroren.logipol.model.accessor.QueryAccessor;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public abstract class AnalyseTask implements IAnalyseTask {

	private String label;
	private int category;
	private Map results;
	/**
	 * Per-key MessageFormat patterns that resultToString consults before it falls back to plain
	 * String.valueOf.
	 */
	private Map resultPatterns;
	private ModuleAnalyseActivite module;

	protected AnalyseTask(ModuleAnalyseActivite module) {
		this.module = module;
		results = new HashMap();
		resultPatterns = new HashMap();
	}

	public AnalyseTask(String label, ModuleAnalyseActivite module) {
		this(module);
		this.label = label;
	}

	public AnalyseTask(String label, int category, ModuleAnalyseActivite module) {
		this(label, module);
		this.category = category;
	}
	
	public IAnalyseTask[] getSubordinates() {
		return EMPTY;
	}

	protected ModuleAnalyseActivite getModule() {
		return module;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}	
	
	public void setCategory(int category) {
		this.category = category;
	}
	
	protected QueryAccessor getQueryAccessor() {
		return module.getQueryAccessor();
	}
	
	public int getCategory() {
		return category;
	}
	
	public String getLabel() {
		return label;
	}
	
	protected void setResult(Object key, int value) {
		// The int is boxed into an Integer so that resultAsNumber recognises it as a Number.
		results.put(key, new Integer(value));
	}
	
	protected void setResult(Object key, Object value) {
		results.put(key, value);
	}
	
	public Object result(Object key) {
		return results.get(key);
	}
	
	/**
	 * Returns null both when the key is absent and when its stored value is not a Number.
	 */
	public Number resultAsNumber(Object key) {
		Object result = results.get(key);
		if (result instanceof Number)
			return (Number) result;
		return null;
	}
	
	public String resultToString(Object key) {
		Object result = result(key);
		if (result != null) {
			String pattern = (String) resultPatterns.get(key);
			if (pattern != null) {
				// The result is the only argument, {0}; for example, the pattern "{0} appels" with
				// the value 12 gives "12 appels".
				return MessageFormat.format(pattern, new Object[] { result });
			} else {
				return String.valueOf(result);
			}
		}
		return null;
	}
	
}
