/*
 * Records Exceptions as stack snapshots of where an element was created, marked and destroyed.
 * Creation, each mark and destruction all pass through stack, which appends to the history only
 * when tracking was enabled in the constructor. Marks and destruction also update the last-mark
 * field, and destruction keeps its own snapshot as well.
 */
package com.telroren.orm.util;

import java.util.LinkedList;
import java.util.List;

public class TracedElement implements ITracedElement
{
	private Throwable creationStack;

	private Throwable lastMarkStack;

	private Throwable destructionStack;

	/**
	 * Null unless tracking was requested; otherwise it holds the creation snapshot followed by
	 * every mark, in call order.
	 */
	private List markStack;

	public TracedElement(String creationMessage, boolean track)
	{
		this(new Exception(creationMessage), track);
	}

	public TracedElement(boolean traceMark)
	{
		this(new Exception("Created by :"), traceMark);
	}

	public TracedElement(Throwable creation, boolean traceMark)
	{
		if (traceMark)
		{
			markStack = new LinkedList();
		}
		creationStack = creation;
		// Creation enters the history but does not set lastMarkStack, so getLastMarkTrace returns
		// null until the first mark.
		stack(creation);
	}

	protected void stack(Throwable t)
	{
		if (markStack != null)
		{
			markStack.add(t);
		}
	}

	public void mark()
	{
		mark(new Exception("Marked by :"));
	}

	public void mark(String markMessage)
	{
		mark(new Exception(markMessage));
	}

	public void mark(Throwable mark)
	{
		lastMarkStack = mark;
		stack(mark);
	}

	public void destuction(String destructionMessage)
	{
		destructionStack = new Exception(destructionMessage);
		// Routed through mark so the destruction snapshot also becomes the last mark and enters
		// the history.
		mark(destructionStack);
	}

	public void destuction()
	{
		destructionStack = new Exception("Destructed by :");
		mark(destructionStack);
	}

	public Throwable getCreationTrace()
	{
		return creationStack;
	}

	public Throwable getDestructionTrace()
	{
		return destructionStack;
	}

	public Throwable getLastMarkTrace()
	{
		return lastMarkStack;
	}

	public Throwable[] getMarkTraces()
	{
		Throwable[] result;
		if (markStack != null)
		{
			result = new Throwable[markStack.size()];
			// Copies the history into a new array, so changing that array leaves the history
			// unchanged.
			markStack.toArray(result);
		}
		else
		{
			result = new Throwable[0];
		}
		return result;
	}

	public void clearMarkTraces()
	{
		if (markStack != null)
		{
			// Empties the history, including the creation entry, but keeps the creation, last-mark
			// and destruction fields.
			markStack.clear();
		}
	}
}
