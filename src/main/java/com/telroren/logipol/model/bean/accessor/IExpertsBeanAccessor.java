package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractExpertsBeanAccessor;

import java.util.List;

/**
 * Accessor for experts objects.
 */
public interface IExpertsBeanAccessor extends IAbstractExpertsBeanAccessor {
	
	/**
	 * Returns active experts, with intervenants loaded when loadIntervenant is true.
	 */
	public List getIfActif(boolean loadIntervenant) throws DataAccessException;
}
