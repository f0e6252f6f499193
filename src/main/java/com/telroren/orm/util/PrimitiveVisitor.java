/*
 * Gives every visit overload a default that throws UnsupportedOperationException, so a subclass
 * overrides only the value types it handles and any other type fails when called. That exception
 * is unchecked, so it propagates even though WrappedException is the declared one.
 * ToStringPrimitiveVisitor is one such subclass.
 */
package com.telroren.orm.util;

import java.util.Date;

public abstract class PrimitiveVisitor implements IPrimitiveVisitor
{
	public void visit(boolean element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}

	public void visit(byte element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}

	public void visit(byte[] element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}

	public void visit(Date element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}

	public void visit(double element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}

	public void visit(float element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}

	public void visit(int element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}

	public void visit(long element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Receives any reference argument whose static type matches no more specific overload; for
	 * example, an Integer lands here rather than in visit(int), because Java resolves overloads
	 * without unboxing first.
	 */
	public void visit(Object element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}

	public void visit(short element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}

	public void visit(String element) throws WrappedException
	{
		throw new UnsupportedOperationException();
	}
}
