/*
 * Adds two List-returning queries to the inherited contract: one by a libelle string, the other by
 * a numeric categorie.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRaceBeanAccessor;

import java.util.List;

public interface IRaceBeanAccessor extends IAbstractRaceBeanAccessor {
	public List getByLibelle(String libelle) throws DataAccessException;
	
	/**
	 * categorie is a primitive long, so callers cannot pass null to mean any category.
	 */
	public List getByCategorie(long categorie) throws DataAccessException;
	
}
