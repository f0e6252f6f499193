package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentCourrierAccessor;

/**
 * Accessor permettant de créer des objets de type DocumentCourrier . <br />
 * 
 */
public class DocumentCourrierAccessor extends AbstractDocumentCourrierAccessor {

	/**
	 * Only passes the context up to the abstract parent.
	 */
	public DocumentCourrierAccessor(IContext context) {
		super(context);
	}

}
