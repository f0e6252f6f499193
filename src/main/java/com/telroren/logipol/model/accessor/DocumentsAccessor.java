/*
 * Adds retrieval of the latest version of a document, identified by its reference string.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Documents;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentsAccessor;

/**
 * Accessor permettant de créer des objets de type Documents . <br />
 * 
 */
public class DocumentsAccessor extends AbstractDocumentsAccessor {

	public DocumentsAccessor(IContext context) {
		super(context);
	}

	/**
	 * The rights check comes before the lookup. The bean returned by getLastVersion is wrapped
	 * into a Documents business object by createDocuments.
	 */
	public Documents getLastVersion(String reference)  throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();

		return createDocuments(getBeanAccessor().getLastVersion(reference));
	}
	
}
