package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractEquipageBeanAccessor;
import com.telroren.logipol.model.oid.BrigadeOID;

import java.util.List;

/**
 * classe d'accès aux objets de type equipage.
 * 
 *
 */
public interface IEquipageBeanAccessor extends IAbstractEquipageBeanAccessor {
	
	/**
	 * Returns the equipages of the given brigade whose actif flag equals actif.
	 */
	public List getByBrigade(BrigadeOID brigade, boolean actif) throws DataAccessException;
	
	/**
	 * Returns the equipages whose actif flag equals actif.
	 */
	public List getIfActif(boolean actif) throws DataAccessException;
}
