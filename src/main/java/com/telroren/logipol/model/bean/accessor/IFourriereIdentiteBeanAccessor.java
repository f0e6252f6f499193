/*
 * Extends the abstract fourriere identite accessor with one lookup that returns an untyped List
 * for a given RegistreFourriereOID and may throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFourriereIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.RegistreFourriereOID;

import java.util.List;

public interface IFourriereIdentiteBeanAccessor extends IAbstractFourriereIdentiteBeanAccessor {

	public List getByRegistreFourriere(RegistreFourriereOID registreFourriere) throws DataAccessException;

}
