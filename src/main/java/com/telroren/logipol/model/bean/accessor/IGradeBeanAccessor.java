package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGradeBeanAccessor;

import java.util.List;

/**
 * classe d'accès aux objets de type grade.
 * 
 *
 */
public interface IGradeBeanAccessor extends IAbstractGradeBeanAccessor {

	/**
	 * Returns the grades whose actif flag equals actif.
	 */
	public List getIfActif(boolean actif) throws DataAccessException;
}
