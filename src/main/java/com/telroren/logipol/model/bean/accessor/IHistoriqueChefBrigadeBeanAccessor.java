/*
 * Extends the abstract chef brigade history accessor with one query that returns an untyped List
 * for a BrigadeOID between a start Date and a stop Date, both java.util.Date.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractHistoriqueChefBrigadeBeanAccessor;
import com.telroren.logipol.model.oid.BrigadeOID;

import java.util.Date;
import java.util.List;

/**
 * classe d'accès aux objets de type historique chef brigade.
 * 
 *
 */
public interface IHistoriqueChefBrigadeBeanAccessor extends IAbstractHistoriqueChefBrigadeBeanAccessor {
	
	public List getByBrigade(BrigadeOID oid, Date dateStart, Date dateStop) throws DataAccessException;
}
