/*
 * Otv document business object adding only a context constructor and an initObject override that
 * does nothing.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDocumentOtv;

public class DocumentOtv extends AbstractDocumentOtv {

	@Override
	protected void initObject() {
	}

	protected DocumentOtv(IContext context) {
		super(context);
	}
}
