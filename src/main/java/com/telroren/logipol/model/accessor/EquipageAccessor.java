/*
 * Lists equipages by brigade or by actif flag. Each query method runs the inherited consultation
 * check, calls the bean accessor and converts its beans with getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractEquipageAccessor;
import com.telroren.logipol.model.oid.BrigadeOID;

import java.util.List;

public class EquipageAccessor extends AbstractEquipageAccessor 
{

	public EquipageAccessor(final IContext aContext) 
	{
		super(aContext);
	}

	/**
	 * Fixes actif to true, so getByBrigade(b) gives the same result as getByBrigade(b, true); the
	 * check runs inside the two-argument method.
	 */
	public List getByBrigade(BrigadeOID brigadeOID) throws DataAccessException, UnauthorizedOperationException
	{
		return getByBrigade(brigadeOID, true);
	}
	
	public List getByBrigade(BrigadeOID brigadeOID, boolean actif) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();
		final List beanList = getBeanAccessor().getByBrigade(brigadeOID, actif);
		return getBeanListAsBusinessList(beanList);
	}

	/**
	 * Same sequence without a brigade filter; the actif flag is forwarded as given.
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException 
	{
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
	}
}
