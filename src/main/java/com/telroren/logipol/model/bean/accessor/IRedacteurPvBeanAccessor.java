/*
 * Adds one query keyed by a RegistrePvOID. It returns a raw List and may throw
 * DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRedacteurPvBeanAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.List;

public interface IRedacteurPvBeanAccessor extends IAbstractRedacteurPvBeanAccessor {
	public List getByRegistrePv(RegistrePvOID registrePvOID) throws DataAccessException;
	
}
