/*
 * Declares a container of messages: each addMessage overload adds one child, built from text or
 * keys with optional arguments, and messages iterates over the children.
 */
package com.telroren.orm.util;

import java.util.Iterator;

public interface IMessageComposite
{
	boolean isEmpty();

	void addMessage(String message);

	void addMessage(String message, Object[] arguments);

	void addMessage(String messageKey, String resourceKey);

	void addMessage(String messageKey, String resourceKey, Object[] arguments);

	void addMessage(IMessage message);

	Iterator messages();
}
