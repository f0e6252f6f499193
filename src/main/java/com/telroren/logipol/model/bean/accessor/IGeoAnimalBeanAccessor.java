/*
 * Extends the abstract geo animal accessor with a lookup by a String name that returns a single
 * IGeoAnimalBean rather than a list.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IGeoAnimalBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoAnimalBeanAccessor;

/**
 * classe d'accès aux objets de type geo animal.
 * 
 *
 */
public interface IGeoAnimalBeanAccessor extends IAbstractGeoAnimalBeanAccessor {
	
	public IGeoAnimalBean getByAnimal(String nom) throws DataAccessException;
}
