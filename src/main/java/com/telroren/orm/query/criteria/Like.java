/*
 * Pattern-match criteria between an element and either another element or a string literal wrapped
 * as a Constant.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Criteria;
import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

/**
 *         Elemento di tipo relazione. 
 */
public class Like extends Criteria {
	public static ElementType TYPE = ElementType.getElementType("Like");
	/**
	 * Extra pattern setting stored alongside the operands; it stays null unless setJokerPattern is
	 * called, since no constructor sets it.
	 */
	private String jokerPattern;

	public Like(Element left, Element right) {
		super(TYPE, left, right);
	}

	public Like(Element element, String value) {
		super(TYPE, element, Constant.create(value));
	}

	public String getJokerPattern() {
		return jokerPattern;
	}

	public void setJokerPattern(String jokerPattern) {
		this.jokerPattern = jokerPattern;
	}

}
