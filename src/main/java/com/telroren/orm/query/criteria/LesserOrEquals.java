/*
 * Less-or-equal comparison criteria; the literal overloads accept int, long, float and double
 * only, each wrapped as a Constant right operand.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

public class LesserOrEquals extends Criteria {
	public static ElementType TYPE = ElementType.getElementType("LesserOrEquals");

	/**
	 * Both operands are arbitrary elements here, such as a QueryParameter on the right.
	 */
	public LesserOrEquals(Element left, Element right) {
		super(TYPE, left, right);
	}

	public LesserOrEquals(Element element, int value) {
		super(TYPE, element, Constant.create(value));
	}

	public LesserOrEquals(Element element, long value) {
		super(TYPE, element, Constant.create(value));
	}

	public LesserOrEquals(Element element, float value) {
		super(TYPE, element, Constant.create(value));
	}

	public LesserOrEquals(Element element, double value) {
		super(TYPE, element, Constant.create(value));
	}

}
