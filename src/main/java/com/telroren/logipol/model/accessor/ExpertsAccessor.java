/*
 * Lists experts by their actif flag. The inherited consultation check runs before the bean
 * accessor's getIfActif, and the beans are converted with getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractExpertsAccessor;

import java.util.List;

public class ExpertsAccessor extends AbstractExpertsAccessor 
{

	public ExpertsAccessor(final IContext aContext) 
	{
		super(aContext);
	}

	/**
	 * A refused caller gets UnauthorizedOperationException and no query is made.
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
	}
}
