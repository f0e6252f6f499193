/*
 * Adds getIfActif, which takes a boolean actif flag, returns a raw List and may throw
 * DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQualiteAnimauxBeanAccessor;

import java.util.List;

public interface IQualiteAnimauxBeanAccessor extends IAbstractQualiteAnimauxBeanAccessor {
	public List getIfActif(boolean actif) throws DataAccessException;
	
}
