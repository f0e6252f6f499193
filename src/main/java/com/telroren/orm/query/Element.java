package com.telroren.orm.query;

/**
 * Node of a query: a criteria, a constant, a parameter or a text replacement.
 */
public abstract class Element {

	private ElementType elementType;

	/**
	 * The type is fixed at construction, since there is no setter.
	 */
	protected Element(ElementType elementType) {
		this.elementType = elementType;
	}

	public ElementType getElementType() {
		return elementType;
	}

}
