/*
 * Extends the abstract couche accessor with one query. It returns a raw List selected by a
 * CartoFiltreOID, and may throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCartoCoucheBeanAccessor;
import com.telroren.logipol.model.oid.CartoFiltreOID;

import java.util.List;

public interface ICartoCoucheBeanAccessor extends IAbstractCartoCoucheBeanAccessor {

	List getByCartoFiltre(CartoFiltreOID cartoFiltre) throws DataAccessException;
	
}
