/*
 * Declares one visit overload per supported value type: primitives, Date, String, byte arrays and
 * a general Object fallback. Java picks the overload from the argument's static type, and any
 * overload may fail with WrappedException.
 */
package com.telroren.orm.util;

import java.util.Date;

public interface IPrimitiveVisitor
{
	void visit(boolean element) throws WrappedException;

	void visit(byte element) throws WrappedException;

	void visit(short element) throws WrappedException;

	void visit(int element) throws WrappedException;

	void visit(long element) throws WrappedException;

	void visit(float element) throws WrappedException;

	void visit(double element) throws WrappedException;

	void visit(Date element) throws WrappedException;

	void visit(String element) throws WrappedException;

	void visit(byte[] element) throws WrappedException;

	void visit(Object element) throws WrappedException;
}
