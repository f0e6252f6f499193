/*
 * Lists the identities recorded on one fourriere register entry. The consultation check runs
 * before the bean accessor's getByRegistreFourriere, and the beans are converted with
 * getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractFourriereIdentiteAccessor;
import com.telroren.logipol.model.oid.RegistreFourriereOID;

import java.util.List;

public class FourriereIdentiteAccessor extends AbstractFourriereIdentiteAccessor 
{

	public FourriereIdentiteAccessor(final IContext aContext) 
	{
		super(aContext);
	}
	
	/**
	 * The parameter named objetOID is a RegistreFourriereOID and is forwarded as is.
	 */
	public List getByRegistreFourriere(RegistreFourriereOID objetOID) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		List beanList = getBeanAccessor().getByRegistreFourriere(objetOID);
		return getBeanListAsBusinessList(beanList);
	}
}
