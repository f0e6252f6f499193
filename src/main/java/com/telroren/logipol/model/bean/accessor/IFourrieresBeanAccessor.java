package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFourrieresBeanAccessor;

import java.util.List;

/**
 * classe d'accès aux objets de type fourriere.
 * 
 *
 */
public interface IFourrieresBeanAccessor extends IAbstractFourrieresBeanAccessor {
	
	/**
	 * Returns the fourrieres whose actif flag equals actif.
	 */
	public List getIfActif(boolean actif) throws DataAccessException;
}
