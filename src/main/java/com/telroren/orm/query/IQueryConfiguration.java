package com.telroren.orm.query;

/**
 * Values given to one query: query parameters, text replacements and activated fragments.
 */
public interface IQueryConfiguration {

	/**
	 * @return the element bound to the query parameter, null when none
	 */
	public Element getQueryParameter(String key);

	/**
	 * @return the element bound to the text replacement, null when none
	 */
	public Element getTextReplacement(String key);

	/**
	 * @return true when the fragment of this id was activated for the query
	 */
	public boolean isFragmentActivated(String fragmentId);

}
