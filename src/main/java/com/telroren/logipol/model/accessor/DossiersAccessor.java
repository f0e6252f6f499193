/*
 * Adds no behaviour of its own; the constructor only passes the context to
 * AbstractDossiersAccessor.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractDossiersAccessor;

public class DossiersAccessor extends AbstractDossiersAccessor 
{

	public DossiersAccessor(final IContext aContext) 
	{
		super(aContext);
	}
}
