/*
 * Adds incrementParameter, which returns an int and may throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractParametreSystemeBeanAccessor;

public interface IParametreSystemeBeanAccessor extends IAbstractParametreSystemeBeanAccessor {
	/**
	 * Declares NumberFormatException as well, so callers should expect a parse failure besides a
	 * storage failure.
	 */
	public int incrementParameter(String libelle) throws NumberFormatException, DataAccessException;
	
}
