/*
 * Reads the documents tied to one fourriere register entry. It follows the pattern shared by the
 * accessors here: the inherited consultation check runs first, then the inherited bean accessor
 * runs the query, then getBeanListAsBusinessList turns the beans into business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentsFourriereAccessor;
import com.telroren.logipol.model.oid.RegistreFourriereOID;

import java.util.List;

public class DocumentsFourriereAccessor extends AbstractDocumentsFourriereAccessor 
{

	public DocumentsFourriereAccessor(final IContext aContext) 
	{
		super(aContext);
	}

	public List getByFourriere(RegistreFourriereOID registreFourriereOID) throws DataAccessException, UnauthorizedOperationException
	{
		// The check comes before the query, so a caller refused with
		// UnauthorizedOperationException never reaches the bean accessor.
		checkConsultationAuthorization();
		final List beanList = getBeanAccessor().getByFourriere(registreFourriereOID);
		return getBeanListAsBusinessList(beanList);
	}
}
