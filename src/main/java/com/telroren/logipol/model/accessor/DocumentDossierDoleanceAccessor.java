package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentDossierDoleanceAccessor;

/**
 * Accessor permettant de créer des objets de type DocumentDossierDoleance . <br />
 * 
 */
public class DocumentDossierDoleanceAccessor extends AbstractDocumentDossierDoleanceAccessor {

	/**
	 * Adds nothing to the parent; the context is only handed up to it.
	 */
	public DocumentDossierDoleanceAccessor(IContext context) {
		super(context);
	}

}
