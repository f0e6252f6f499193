/*
 * Adds no behaviour of its own; the constructor hands the context to AbstractDocumentsPvAccessor,
 * whose inherited members supply any behaviour.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentsPvAccessor;

public class DocumentsPvAccessor extends AbstractDocumentsPvAccessor 
{

	public DocumentsPvAccessor(final IContext aContext) 
	{
		super(aContext);
	}
}
