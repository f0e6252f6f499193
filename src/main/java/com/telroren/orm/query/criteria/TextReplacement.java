/*
 * Query element holding only a text replacement key; its own type tag keeps it distinct from
 * QueryParameter, which also holds just a key.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;

public class TextReplacement extends Element {

	public static ElementType TYPE = ElementType.getElementType("TextReplacement");
	private String textReplacementKey;

	public TextReplacement(String textReplacementKey) {
		super(TYPE);
		this.textReplacementKey = textReplacementKey;
	}
	
	public String getTextReplacementKey() {
		return textReplacementKey;
	}
	
}
