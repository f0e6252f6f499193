/*
 * Adds a lookup that lists TaIdentite entries for one TaOID, on top of the abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.TaOID;

import java.util.List;

public interface ITaIdentiteBeanAccessor extends IAbstractTaIdentiteBeanAccessor {
	List getByTa(TaOID ta) throws DataAccessException;
}
