/*
 * Wraps a literal value as a query element that hands the value to a primitive visitor. Each
 * create overload returns an anonymous subclass that captures its argument. Its accept calls visit
 * with that captured value, so the visitor overload is chosen by the value's Java type.
 */
package com.telroren.orm.query.criteria;

import com.telroren.orm.query.Element;
import com.telroren.orm.query.ElementType;
import com.telroren.orm.util.IPrimitiveVisitor;
import com.telroren.orm.util.WrappedException;

import java.util.Date;

public abstract class Constant extends Element {

	/**
	 * Shared element type tag that every constant passes to the superclass.
	 */
	public static ElementType TYPE = ElementType.getElementType("Constant");

	public static Constant create(final byte value) {
		return new Constant() {
			public void accept(IPrimitiveVisitor visitor) throws WrappedException {
				visitor.visit(value);
			}
		};
	}

	public static Constant create(final short value) {
		return new Constant() {
			public void accept(IPrimitiveVisitor visitor) throws WrappedException {
				visitor.visit(value);
			}
		};
	}

	public static Constant create(final int value) {
		return new Constant() {
			public void accept(IPrimitiveVisitor visitor) throws WrappedException {
				visitor.visit(value);
			}
		};
	}

	public static Constant create(final long value) {
		return new Constant() {
			public void accept(IPrimitiveVisitor visitor) throws WrappedException {
				visitor.visit(value);
			}
		};
	}

	public static Constant create(final float value) {
		return new Constant() {
			public void accept(IPrimitiveVisitor visitor) throws WrappedException {
				visitor.visit(value);
			}
		};
	}

	public static Constant create(final double value) {
		return new Constant() {
			public void accept(IPrimitiveVisitor visitor) throws WrappedException {
				visitor.visit(value);
			}
		};
	}

	public static Constant create(final boolean value) {
		return new Constant() {
			public void accept(IPrimitiveVisitor visitor) throws WrappedException {
				visitor.visit(value);
			}
		};
	}

	public static Constant create(final String value) {
		return new Constant() {
			public void accept(IPrimitiveVisitor visitor) throws WrappedException {
				visitor.visit(value);
			}
		};
	}

	public static Constant create(final Date value) {
		return new Constant() {
			public void accept(IPrimitiveVisitor visitor) throws WrappedException {
				visitor.visit(value);
			}
		};
	}

	/**
	 * The array reference is captured, not copied, so changes to the caller's array before accept
	 * runs are what the visitor sees.
	 */
	public static Constant create(final byte[] value) {
		return new Constant() {
			public void accept(IPrimitiveVisitor visitor) throws WrappedException {
				visitor.visit(value);
			}
		};
	}

	/**
	 * Being private, the constructor lets only the anonymous subclasses created in this class
	 * exist, which keeps create the only way to build a constant.
	 */
	private Constant() {
		super(TYPE);
	}

	/**
	 * Implemented by each create overload; passes the captured value to the visitor and lets its
	 * WrappedException propagate.
	 */
	public abstract void accept(IPrimitiveVisitor visitor) throws WrappedException;

}
