/*
 * Grievance-file document business object adding only a context constructor and an initObject
 * override that does nothing.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDocumentDossierDoleance;

public class DocumentDossierDoleance extends AbstractDocumentDossierDoleance {

	@Override
	protected void initObject() {
	}

	protected DocumentDossierDoleance(IContext context) {
		super(context);
	}
}
