/*
 * Adds two ReglementTa lookups on top of the abstract accessor: one from the TaOID side and one
 * from the ReglementOID side of the association.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementTaBeanAccessor;
import com.telroren.logipol.model.oid.ReglementOID;
import com.telroren.logipol.model.oid.TaOID;

import java.util.List;

public interface IReglementTaBeanAccessor extends IAbstractReglementTaBeanAccessor {
	List getListPaiement(TaOID ta) throws DataAccessException;
	
	List getListReglementTaByReglement(ReglementOID reglement) throws DataAccessException;
}
