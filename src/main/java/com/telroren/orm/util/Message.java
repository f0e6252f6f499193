/*
 * Holds one message, either as literal text or as a message key with a resource key, plus optional
 * arguments and a level. It can also hold child messages. The string-based addMessage overloads
 * wrap their input in a new Message and pass it to addMessage(IMessage), which creates the child
 * list on first use. The setters return this, so calls can be chained.
 */
package com.telroren.orm.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Message implements IMessage
{
	/**
	 * Child messages; this stays null until the first addMessage, and isComposite relies on that
	 * null.
	 */
	private List messages;

	private Object[] arguments;

	private String message;

	private String messageKey;

	private String resourceKey;

	/**
	 * Starts at 0, because no constructor sets it; only setLevel changes it.
	 */
	private int level;

	public Message()
	{
		super();
	}

	public Message(String message)
	{
		super();
		setMessage(message);
	}

	public Message(String messageKey, String resourceKey)
	{
		super();
		setMessageKey(messageKey);
		setResourceKey(resourceKey);
	}

	public Message(String messageKey, String resourceKey, Object[] arguments)
	{
		super();
		setMessageKey(messageKey);
		setResourceKey(resourceKey);
		setArguments(arguments);
	}

	public Message(String message, Object[] arguments)
	{
		super();
		setMessage(message);
		setArguments(arguments);
	}

	public void addMessage(IMessage message)
	{
		if (messages == null)
		{
			// Created lazily, so a message with no children allocates no list; the initial room
			// for 3 grows as needed.
			messages = new ArrayList(3);
		}
		// Null and duplicate children are added as given, and addition order is kept for
		// messages().
		messages.add(message);
	}

	public void addMessage(String message)
	{
		addMessage(new Message(message));
	}

	public void addMessage(String messageKey, String resourceKey)
	{
		addMessage(new Message(messageKey, resourceKey));
	}

	public void addMessage(String messageKey, String resourceKey, Object[] arguments)
	{
		addMessage(new Message(messageKey, resourceKey, arguments));
	}

	public void addMessage(String message, Object[] arguments)
	{
		addMessage(new Message(message, arguments));
	}

	public boolean isComposite()
	{
		// Tests whether the list exists, not its size: after children are removed through the
		// messages() iterator, this stays true while isEmpty turns true.
		return messages != null;
	}

	public boolean isEmpty()
	{
		return messages == null || messages.isEmpty();
	}

	public Iterator messages()
	{
		// Returns an empty iterator when no child was ever added, so callers need no null check.
		return messages != null ? messages.iterator() : Collections.EMPTY_LIST.iterator();
	}

	/**
	 * @return the arguments
	 */
	public Object[] getArguments()
	{
		return arguments;
	}

	/**
	 * @param arguments the arguments to set
	 */
	public Message setArguments(Object[] arguments)
	{
		// Stores the caller's array reference, so later changes to that array show through
		// getArguments.
		this.arguments = arguments;
		return this;
	}

	/**
	 * @return the level
	 */
	public int getLevel()
	{
		return level;
	}

	/**
	 * @param level the level to set
	 */
	public Message setLevel(int level)
	{
		this.level = level;
		return this;
	}

	/**
	 * @return the message
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public Message setMessage(String message)
	{
		this.message = message;
		return this;
	}

	/**
	 * @return the messageKey
	 */
	public String getMessageKey()
	{
		return messageKey;
	}

	/**
	 * @param messageKey the messageKey to set
	 */
	public Message setMessageKey(String messageKey)
	{
		this.messageKey = messageKey;
		return this;
	}

	/**
	 * @return the resourceKey
	 */
	public String getResourceKey()
	{
		return resourceKey;
	}

	/**
	 * @param resourceKey the resourceKey to set
	 */
	public Message setResourceKey(String resourceKey)
	{
		this.resourceKey = resourceKey;
		return this;
	}
}
