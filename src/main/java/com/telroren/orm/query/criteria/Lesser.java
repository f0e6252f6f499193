/*
 * Strictly-less comparison criteria between two elements, or between an element on the left and a
 * numeric literal wrapped as a Constant on the right.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

public class Lesser extends Criteria {
	public static ElementType TYPE = ElementType.getElementType("Lesser");

	public Lesser(Element left, Element right) {
		super(TYPE, left, right);
	}

	/**
	 * Each literal overload only selects the Constant.create variant matching its parameter type.
	 */
	public Lesser(Element element, int value) {
		super(TYPE, element, Constant.create(value));
	}

	public Lesser(Element element, long value) {
		super(TYPE, element, Constant.create(value));
	}

	public Lesser(Element element, float value) {
		super(TYPE, element, Constant.create(value));
	}

	public Lesser(Element element, double value) {
		super(TYPE, element, Constant.create(value));
	}

}
