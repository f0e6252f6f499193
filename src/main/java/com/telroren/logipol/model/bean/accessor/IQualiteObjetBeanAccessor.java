/*
 * Adds getIfActif, which takes a boolean actif flag and returns a raw List, throwing
 * DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQualiteObjetBeanAccessor;

import java.util.List;

public interface IQualiteObjetBeanAccessor extends IAbstractQualiteObjetBeanAccessor {
	public List getIfActif(boolean actif) throws DataAccessException;
	
}
