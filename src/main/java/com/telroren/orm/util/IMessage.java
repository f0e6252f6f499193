/*
 * Describes one message, given as text or as a key pair, that may also hold child messages.
 */
package com.telroren.orm.util;

public interface IMessage extends IMessageComposite
{
	String getMessage();

	String getMessageKey();

	String getResourceKey();

	Object[] getArguments();

	int getLevel();

	boolean isComposite();
}
