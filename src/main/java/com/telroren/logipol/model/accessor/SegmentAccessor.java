/*
 * A Segment accessor that adds nothing to AbstractSegmentAccessor beyond passing the context to
 * it.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractSegmentAccessor;

public class SegmentAccessor extends AbstractSegmentAccessor 
{

	public SegmentAccessor(IContext ctx) 
	{
		super(ctx);
	}
}
