/*
 * Unary criteria testing an element for null; unlike the comparisons it passes only one element to
 * the superclass.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

public class IsNull extends Criteria {
	public static ElementType TYPE = ElementType.getElementType("IsNull");

	public IsNull(Element element) {
		super(TYPE, element);
	}

}
