/*
 * Adds one keyword search over directory companies, the only query here that also declares
 * UnauthorizedOperationException alongside DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrAnnuaireEntrepriseBeanAccessor;

import java.util.List;

public interface IArrAnnuaireEntrepriseBeanAccessor
extends IAbstractArrAnnuaireEntrepriseBeanAccessor
{
	public List get(String motCle) throws DataAccessException, UnauthorizedOperationException;
}
