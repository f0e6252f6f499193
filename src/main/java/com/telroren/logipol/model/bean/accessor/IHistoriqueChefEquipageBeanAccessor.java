/*
 * Extends the abstract chef equipage history accessor with one query that returns an untyped List
 * for an EquipageOID between a start Date and a stop Date, both java.util.Date.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractHistoriqueChefEquipageBeanAccessor;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.Date;
import java.util.List;

/**
 * classe d'accès aux objets de type historique chef equipage.
 * 
 *
 */
public interface IHistoriqueChefEquipageBeanAccessor extends IAbstractHistoriqueChefEquipageBeanAccessor {
	
	public List getByEquipage(EquipageOID oid, Date dateStart, Date dateStop) throws DataAccessException;
}
