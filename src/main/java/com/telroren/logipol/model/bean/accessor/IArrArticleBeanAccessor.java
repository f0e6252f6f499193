/*
 * Adds one query that lists the articles belonging to the arrêté with the given OID.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrArticleBeanAccessor;
import com.telroren.logipol.model.oid.ArrArreteOID;

import java.util.List;

public interface IArrArticleBeanAccessor
extends IAbstractArrArticleBeanAccessor
{
	public List getByArrete(ArrArreteOID arreteOid) throws DataAccessException;
}
