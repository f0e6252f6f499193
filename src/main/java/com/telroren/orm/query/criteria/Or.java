/*
 * Binary criteria joining two elements with Or, the counterpart of And.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

public class Or extends Criteria {

	public static ElementType TYPE = ElementType.getElementType("Or");

	public Or(Element left, Element right) {
		super(TYPE, left, right);
	}

}
