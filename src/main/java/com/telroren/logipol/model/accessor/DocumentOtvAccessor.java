package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentOtvAccessor;

/**
 * Accessor permettant de créer des objets de type DocumentOtv . <br />
 * 
 */
public class DocumentOtvAccessor extends AbstractDocumentOtvAccessor {

	/**
	 * Only forwards the context to the abstract parent.
	 */
	public DocumentOtvAccessor(IContext context) {
		super(context);
	}

}
