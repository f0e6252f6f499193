/*
 * Equality criteria between two elements, with shortcuts that wrap a literal for the right side as
 * a Constant.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

import java.util.Date;

/**
 *         Elemento di tipo relazione. 
 */
public class Equals extends Criteria {
	/**
	 * Type tag shared by every Equals node.
	 */
	public static ElementType TYPE = ElementType.getElementType("Equals");

	public Equals(Element left, Element right) {
		super(TYPE, left, right);
	}

	/**
	 * The literal overloads differ only in the Constant.create variant they pick; for example new
	 * Equals(e, 5L) passes e as left and a long constant as right.
	 */
	public Equals(Element element, int value) {
		super(TYPE, element, Constant.create(value));
	}

	public Equals(Element element, long value) {
		super(TYPE, element, Constant.create(value));
	}

	public Equals(Element element, boolean value) {
		super(TYPE, element, Constant.create(value));
	}

	public Equals(Element element, float value) {
		super(TYPE, element, Constant.create(value));
	}

	public Equals(Element element, double value) {
		super(TYPE, element, Constant.create(value));
	}

	public Equals(Element element, String value) {
		super(TYPE, element, Constant.create(value));
	}

	public Equals(Element element, Date value) {
		super(TYPE, element, Constant.create(value));
	}

}
