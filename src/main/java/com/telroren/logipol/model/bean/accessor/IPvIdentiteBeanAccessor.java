/*
 * Adds one query keyed by a RegistrePvOID. It returns a raw List and may throw
 * DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.List;

public interface IPvIdentiteBeanAccessor extends IAbstractPvIdentiteBeanAccessor {
	/**
	 * The parameter is named pOldRegistrePv, but it is just the RegistrePvOID key.
	 */
	public List getByRegistrePv(RegistrePvOID pOldRegistrePv) throws DataAccessException;
	
}
