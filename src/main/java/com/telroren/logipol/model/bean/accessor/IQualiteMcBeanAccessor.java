/*
 * Adds getIfActif, which takes a boolean actif flag and returns a raw List, throwing
 * DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQualiteMcBeanAccessor;

import java.util.List;

public interface IQualiteMcBeanAccessor extends IAbstractQualiteMcBeanAccessor {
	public List getIfActif(boolean actif) throws DataAccessException;
	
}
