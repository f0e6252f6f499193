/*
 * Lists the documents linked to one object key. The consultation check runs before the bean
 * accessor's getByObjet query, and the bean list is converted with getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentsObjetsAccessor;
import com.telroren.logipol.model.oid.ObjetOID;

import java.util.List;

public class DocumentsObjetsAccessor extends AbstractDocumentsObjetsAccessor 
{

	public DocumentsObjetsAccessor(final IContext aContext) 
	{
		super(aContext);
	}

	public List getByObjet(ObjetOID objetOID) throws DataAccessException, UnauthorizedOperationException
	{
		// If this throws UnauthorizedOperationException, no query is made and nothing is returned.
		checkConsultationAuthorization();
		final List beanList = getBeanAccessor().getByObjet(objetOID);
		return getBeanListAsBusinessList(beanList);
	}
}
