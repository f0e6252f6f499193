/*
 * Mail document business object adding only a context constructor and an initObject override that
 * does nothing.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDocumentCourrier;

public class DocumentCourrier extends AbstractDocumentCourrier {

	@Override
	protected void initObject() {
	}

	protected DocumentCourrier(IContext context) {
		super(context);
	}
}
