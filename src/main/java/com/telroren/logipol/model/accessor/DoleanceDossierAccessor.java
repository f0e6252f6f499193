/*
 * Lists the dossier entries of one doleance. The consultation check runs, the bean accessor's
 * getByDoleance fetches the entries, and getBeanListAsBusinessList converts the beans into
 * business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDoleanceDossierAccessor;
import com.telroren.logipol.model.oid.DoleanceOID;

import java.util.List;

public class DoleanceDossierAccessor extends AbstractDoleanceDossierAccessor 
{

	public DoleanceDossierAccessor(final IContext aContext) 
	{
		super(aContext);
	}
	
	public List getByDoleance(DoleanceOID doleanceOID) throws DataAccessException, UnauthorizedOperationException
	{
		// Nothing is read until this check has passed; a refusal leaves the bean accessor
		// untouched.
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().getByDoleance(doleanceOID);
		return getBeanListAsBusinessList(beanList);
	}
}
