/*
 * Adds getIfActif, which takes a boolean actif flag, returns a raw List and may throw
 * DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRadarBeanAccessor;

import java.util.List;

public interface IRadarBeanAccessor extends IAbstractRadarBeanAccessor {
	public List getIfActif(boolean actif) throws DataAccessException;
	
}
