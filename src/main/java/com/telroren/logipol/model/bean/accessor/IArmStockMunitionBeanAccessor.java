/*
 * Declares ammunition stock queries that list movements by a numeric movement type or by lot. They
 * also count a lot's outgoing and incoming movements, returning each count as a long.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmStockMunitionBeanAccessor;

import java.util.List;

public interface IArmStockMunitionBeanAccessor
extends IAbstractArmStockMunitionBeanAccessor
{

	public List getByTypeMouvement(long typeMouvement) throws DataAccessException;
	
	public List getByLot(String lot) throws DataAccessException;
		
	public long getNbMouvementSortantByLot(String lot) throws DataAccessException;
	
	public long getNbMouvementEntrantByLot(String lot) throws DataAccessException;
}
