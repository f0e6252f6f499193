/*
 * Reads identities recorded on doleances, either those of one doleance or the list of plaignants.
 * Both reads run the inherited consultation check before querying the bean accessor. They return
 * the beans converted by getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDoleanceIdentiteAccessor;
import com.telroren.logipol.model.oid.DoleanceOID;

import java.util.List;

public class DoleanceIdentiteAccessor extends AbstractDoleanceIdentiteAccessor 
{

	public DoleanceIdentiteAccessor(final IContext aContext) 
	{
		super(aContext);
	}
	
	public List getByDoleance(DoleanceOID doleanceOID) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().getByDoleance(doleanceOID);
		return getBeanListAsBusinessList(beanList);
	}

	/**
	 * Takes no filter; which identities count as plaignants is decided entirely by the bean
	 * accessor's getListPlaignant.
	 */
	public List getListPlaignant() throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().getListPlaignant();
		return getBeanListAsBusinessList(beanList);
	}
}
