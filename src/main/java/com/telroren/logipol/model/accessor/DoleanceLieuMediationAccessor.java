/*
 * Lists mediation places by their actif flag, behind the inherited consultation check, and
 * converts the bean accessor's result with getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDoleanceLieuMediationAccessor;

import java.util.List;

public class DoleanceLieuMediationAccessor extends AbstractDoleanceLieuMediationAccessor 
{

	public DoleanceLieuMediationAccessor(final IContext aContext) 
	{
		super(aContext);
	}
	
	/**
	 * actif is forwarded unchanged to the bean accessor's getIfActif, and only after the
	 * consultation check has passed.
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().getIfActif(actif);
		return getBeanListAsBusinessList(beanList);
	}

}
