/*
 * Turns a visited value into a stored string. Numbers and booleans go through String.valueOf,
 * String values are kept as they are, and Date, byte array and other objects become null. Each
 * visit overwrites the previous result, so read getString after a visit and before the next one.
 */
package com.telroren.orm.util;

import java.util.Date;

public class ToStringPrimitiveVisitor extends PrimitiveVisitor
{
	private String string;

	public ToStringPrimitiveVisitor()
	{
		super();
		// Starts as null, the same value that an unconvertible visit leaves.
		setString(null);
	}

	/**
	 * @return the string
	 */
	public String getString()
	{
		return string;
	}

	/**
	 * @param string the string to set
	 */
	public void setString(String string)
	{
		this.string = string;
	}

	public void visit(boolean element)
	{
		setString(String.valueOf(element));
	}

	public void visit(byte element)
	{
		setString(String.valueOf(element));
	}

	public void visit(byte[] element)
	{
		setString(null);
	}

	public void visit(Date element)
	{
		setString(null);
	}

	public void visit(double element)
	{
		// For example, visiting 3.0d stores "3.0".
		setString(String.valueOf(element));
	}

	public void visit(float element)
	{
		setString(String.valueOf(element));
	}

	public void visit(int element)
	{
		setString(String.valueOf(element));
	}

	public void visit(long element)
	{
		setString(String.valueOf(element));
	}

	public void visit(Object element)
	{
		setString(null);
	}

	public void visit(short element)
	{
		setString(String.valueOf(element));
	}

	public void visit(String element)
	{
		// A null String argument leaves null, just as the unconvertible types do.
		setString(element);
	}
}
