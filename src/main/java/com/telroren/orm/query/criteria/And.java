/*
 * Criteria node joining two elements with And; DomainObjectQuery uses it to chain criteria added
 * one after another.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

public class And extends Criteria {

	public static ElementType TYPE = ElementType.getElementType("And");

	public And(Element left, Element right) {
		super(TYPE, left, right);
	}

}
