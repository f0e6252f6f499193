/*
 * Adds getIfActif, which lists TypeRestituantAnimal entries for a given actif flag, on top of the
 * inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeRestituantAnimalBeanAccessor;

import java.util.List;

public interface ITypeRestituantAnimalBeanAccessor extends
		IAbstractTypeRestituantAnimalBeanAccessor {
	public List getIfActif(boolean actif) throws DataAccessException;

}
