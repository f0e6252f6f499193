package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractExpertsBeanAccessor;

import java.util.List;

/**
 * Accessor for experts objects.
 */
public interface IExpertsBeanAccessor extends IAbstractExpertsBeanAccessor {
	
	/**
	 * Returns the experts whose actif flag equals actif.
	 */
	public List getIfActif(boolean actif) throws DataAccessException;
}
