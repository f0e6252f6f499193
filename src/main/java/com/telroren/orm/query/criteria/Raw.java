/*
 * Criteria carrying a literal criteria string instead of child elements; the string is stored as
 * given and can be replaced later through the setter.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.ElementType;

public class Raw extends Criteria {

	public static ElementType TYPE = ElementType.getElementType("Raw");

	private String rawCriteriaString;

	public Raw(String rawCriteriaString) {
		super(TYPE);
		this.rawCriteriaString = rawCriteriaString;
	}

	public String getRawCriteriaString() {
		return rawCriteriaString;
	}

	public void setRawCriteriaString(String rawCriteriaString) {
		this.rawCriteriaString = rawCriteriaString;
	}
	
	
}
