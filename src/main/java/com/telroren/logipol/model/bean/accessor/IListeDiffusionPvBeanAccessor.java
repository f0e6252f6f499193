/*
 * Extends the abstract liste diffusion pv accessor with one lookup that returns an untyped List
 * for a given RegistrePvOID.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractListeDiffusionPvBeanAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.List;

public interface IListeDiffusionPvBeanAccessor extends IAbstractListeDiffusionPvBeanAccessor {
	
	public List getByRegistrePv(RegistrePvOID oid) throws DataAccessException;
}
