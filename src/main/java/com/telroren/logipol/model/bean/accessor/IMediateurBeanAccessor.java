package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMediateurBeanAccessor;

import java.util.List;

/**
 * Accessor for mediateur objects.
 */
public interface IMediateurBeanAccessor extends IAbstractMediateurBeanAccessor {

	/**
	 * Returns the mediateurs whose actif flag equals actif.
	 */
	public List getIfActif(boolean actif) throws DataAccessException;
}
