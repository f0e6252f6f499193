/*
 * Adds a multi-criteria search and an actif-flag query to the inherited contract. Both return raw
 * Lists and may throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractNatureInfractionsBeanAccessor;

import java.util.List;

public interface INatureInfractionsBeanAccessor extends IAbstractNatureInfractionsBeanAccessor {
	/**
	 * texts is an untyped List, so callers and implementations must agree on its element type.
	 */
	public List getBySearchCriterias(String code, String nature, List texts, boolean unite, boolean actif, String uc) throws DataAccessException;
	
	public List getIfActif(boolean actif) throws DataAccessException;
	
}
