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
	 * Returns the equipages of the given brigade; loadAgents chooses whether their agents are
	 * loaded with them.
	 */
	public List getByBrigade(BrigadeOID brigade, boolean loadAgents) throws DataAccessException;
	
	/**
	 * Returns only the active equipages, with their agents when loadAgents is true.
	 */
	public List getIfActif(boolean loadAgents) throws DataAccessException;
}
