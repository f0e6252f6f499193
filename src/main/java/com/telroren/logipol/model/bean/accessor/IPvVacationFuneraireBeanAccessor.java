/*
 * Adds one query keyed by a DefuntIdentiteOID. It returns a raw List and reports storage failures
 * as DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvVacationFuneraireBeanAccessor;
import com.telroren.logipol.model.oid.DefuntIdentiteOID;

import java.util.List;

public interface IPvVacationFuneraireBeanAccessor extends IAbstractPvVacationFuneraireBeanAccessor {
	public List getByDefunt(DefuntIdentiteOID oidDefunt) throws DataAccessException;
	
}
