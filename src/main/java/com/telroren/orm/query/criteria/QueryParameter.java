/*
 * Query element standing for a named parameter; it holds only the parameter key, not a value.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

public class QueryParameter extends Element {

	public static ElementType TYPE = ElementType.getElementType("QueryParameter");
	private String parameterKey;

	public QueryParameter(String parameterKey) {
		super(TYPE);
		this.parameterKey = parameterKey;
	}
	
	public String getParameterKey() {
		return parameterKey;
	}
	
}
