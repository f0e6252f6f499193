/*
 * Strictly-greater comparison criteria between two elements, or between an element and a numeric
 * literal wrapped as a Constant.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

public class Greater extends Criteria {
	public static ElementType TYPE = ElementType.getElementType("Greater");

	public Greater(Element left, Element right) {
		super(TYPE, left, right);
	}

	/**
	 * Only numeric overloads exist here; new Greater(e, 3) compares e against Constant.create(3),
	 * an int constant.
	 */
	public Greater(Element element, int value) {
		super(TYPE, element, Constant.create(value));
	}

	public Greater(Element element, long value) {
		super(TYPE, element, Constant.create(value));
	}

	public Greater(Element element, float value) {
		super(TYPE, element, Constant.create(value));
	}

	public Greater(Element element, double value) {
		super(TYPE, element, Constant.create(value));
	}

}
