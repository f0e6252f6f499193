package com.telroren.orm.query;

/**
 * Relation between zero, one or two elements; its type tells which relation (And, Equals...).
 */
public abstract class Criteria extends Element {

	/**
	 * Either side may be null: the one-element constructor leaves right null, and the type-only
	 * constructor leaves both null.
	 */
	private Element left;
	private Element right;

	protected Criteria(ElementType elementType) {
		super(elementType);
	}

	protected Criteria(ElementType elementType, Element element) {
		super(elementType);
		this.left = element;
	}

	protected Criteria(ElementType elementType, Element left, Element right) {
		super(elementType);
		this.left = left;
		this.right = right;
	}

	public Element getLeft() {
		return left;
	}

	public Element getRight() {
		return right;
	}

}
