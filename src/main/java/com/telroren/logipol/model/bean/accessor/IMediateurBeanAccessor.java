package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMediateurBeanAccessor;

import java.util.List;

/**
 * Accessor for mediateur objects.
 */
public interface IMediateurBeanAccessor extends IAbstractMediateurBeanAccessor {

	/**
	 * Returns active mediateurs, with intervenants loaded when loadIntervenant is true.
	 */
	public List getIfActif(boolean loadIntervenant) throws DataAccessException;
}
