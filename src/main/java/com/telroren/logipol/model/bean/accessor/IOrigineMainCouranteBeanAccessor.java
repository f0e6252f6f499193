/*
 * Adds a lookup by libelle string and a query taking a boolean actif flag. Both return raw Lists
 * and throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOrigineMainCouranteBeanAccessor;

import java.util.List;

public interface IOrigineMainCouranteBeanAccessor extends IAbstractOrigineMainCouranteBeanAccessor {
	public List getByLibelle(String libelle) throws DataAccessException;
	
	public List getIfActif(boolean actif) throws DataAccessException;
	
}
