package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentsEtablissementAccessor;

/**
 * Accessor permettant de créer des objets de type DocumentsEtablissement . <br />
 * 
 */
public class DocumentsEtablissementAccessor extends AbstractDocumentsEtablissementAccessor {

	/**
	 * Adds nothing to the parent; the context is only passed up to it.
	 */
	public DocumentsEtablissementAccessor(IContext context) {
		super(context);
	}

}
