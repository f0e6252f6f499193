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
	 * Returns active grades; include chooses whether related objects are loaded too.
	 */
	public List getIfActif(boolean include) throws DataAccessException;
}
