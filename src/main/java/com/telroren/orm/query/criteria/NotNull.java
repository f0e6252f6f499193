/*
 * Unary criteria testing that an element is not null; it carries one element and no right operand.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

public class NotNull extends Criteria {
	public static ElementType TYPE = ElementType.getElementType("NotNull");

	public NotNull(Element element) {
		super(TYPE, element);
	}

}
