/*
 * Adds one query, getIfActif, which takes a boolean actif flag and returns a raw List.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractNatureVoiesBeanAccessor;

import java.util.List;

public interface INatureVoiesBeanAccessor extends IAbstractNatureVoiesBeanAccessor {
	public List getIfActif(boolean actif) throws DataAccessException;
	
}
