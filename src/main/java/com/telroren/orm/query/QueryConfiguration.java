/*
 * Stores the values of one query for the builder. Parameters and text replacements are wrapped as
 * Constant elements by key, and activated fragment ids are kept in a set. Setting a key again
 * replaces its element, and getters return null for unset keys.
 */
package com.telroren.orm.query;

import com.telroren.orm.query.criteria.Constant;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the query parameters, text replacements and activated fragments of a query.
 */
public class QueryConfiguration implements IQueryConfiguration {

	private Map queryParameters = new HashMap();
	private Map textReplacements = new HashMap();
	private Set activatedFragments = new HashSet();

	public Element getQueryParameter(String key) {
		return (Element)queryParameters.get(key);
	}

	/**
	 * Each overload wraps its value with the matching Constant.create, so readers always get an
	 * Element.
	 */
	public void setQueryParameter(String key, String value) {
		queryParameters.put(key, Constant.create(value));
	}

	public void setQueryParameter(String key, int value) {
		queryParameters.put(key, Constant.create(value));
	}

	public void setQueryParameter(String key, Date value) {
		queryParameters.put(key, Constant.create(value));
	}

	public Element getTextReplacement(String key) {
		return (Element)textReplacements.get(key);
	}

	public void setTextReplacement(String key, String value) {
		textReplacements.put(key, Constant.create(value));
	}

	/**
	 * Activating an id twice has no extra effect, and no method removes an id.
	 */
	public void activateFragment(String fragmentId) {
		activatedFragments.add(fragmentId);
	}

	public boolean isFragmentActivated(String fragmentId) {
		return activatedFragments.contains(fragmentId);
	}

}
