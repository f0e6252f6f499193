/*
 * Lists the mediations of one doleance: the consultation check runs, getByDoleance on the bean
 * accessor fetches the beans, and getBeanListAsBusinessList converts them.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDoleanceMediationAccessor;
import com.telroren.logipol.model.oid.DoleanceOID;

import java.util.List;

public class DoleanceMediationAccessor extends AbstractDoleanceMediationAccessor 
{

	public DoleanceMediationAccessor(final IContext aContext) 
	{
		super(aContext);
	}
	
	/**
	 * A refused caller gets UnauthorizedOperationException before any data is read.
	 */
	public List getByDoleance(DoleanceOID doleanceOID) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().getByDoleance(doleanceOID);
		return getBeanListAsBusinessList(beanList);
	}

}
