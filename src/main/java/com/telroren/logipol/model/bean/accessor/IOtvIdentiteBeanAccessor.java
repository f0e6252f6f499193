/*
 * Adds a single query keyed by an OtvOID. It returns a raw List and may throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOtvIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.OtvOID;

import java.util.List;

public interface IOtvIdentiteBeanAccessor extends IAbstractOtvIdentiteBeanAccessor {
	public List getByOtv(OtvOID oidOtv) throws DataAccessException;
	
}
