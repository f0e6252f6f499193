/*
 * Adds a TypeAnimal lookup by libelle that returns a raw List, so one label can yield several
 * entries.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeAnimalBeanAccessor;

import java.util.List;

public interface ITypeAnimalBeanAccessor extends IAbstractTypeAnimalBeanAccessor {
	
	List getByLibelle(String libelle) throws DataAccessException;
}
