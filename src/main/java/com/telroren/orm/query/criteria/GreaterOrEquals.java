/*
 * Greater-or-equal comparison criteria; each constructor passes the element as left operand and
 * either a second element or a numeric literal wrapped as a Constant as right operand.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

public class GreaterOrEquals extends Criteria {
	public static ElementType TYPE = ElementType.getElementType("GreaterOrEquals");

	public GreaterOrEquals(Element left, Element right) {
		super(TYPE, left, right);
	}

	/**
	 * An int literal becomes an int constant; pass a long for values past the int range.
	 */
	public GreaterOrEquals(Element element, int value) {
		super(TYPE, element, Constant.create(value));
	}

	public GreaterOrEquals(Element element, long value) {
		super(TYPE, element, Constant.create(value));
	}

	public GreaterOrEquals(Element element, float value) {
		super(TYPE, element, Constant.create(value));
	}

	public GreaterOrEquals(Element element, double value) {
		super(TYPE, element, Constant.create(value));
	}

}
