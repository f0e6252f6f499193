/*
 * Reads the documents attached to one Mc key. Once the inherited consultation check passes, the
 * result of the bean accessor's getByMc is converted by getBeanListAsBusinessList and returned.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDocumentsMcAccessor;
import com.telroren.logipol.model.oid.McOID;

import java.util.List;

public class DocumentsMcAccessor extends AbstractDocumentsMcAccessor 
{

	public DocumentsMcAccessor(final IContext aContext) 
	{
		super(aContext);
	}

	public List getByMc(McOID mcOID) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		// Any DataAccessException from the bean query reaches the caller unchanged.
		final List beanList = getBeanAccessor().getByMc(mcOID);
		return getBeanListAsBusinessList(beanList);
	}
}
