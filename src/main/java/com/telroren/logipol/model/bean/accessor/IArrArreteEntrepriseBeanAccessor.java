/*
 * Adds one lookup that returns a single arrêté-company bean, not a list, for the arrêté with the
 * given OID.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IArrArreteEntrepriseBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrArreteEntrepriseBeanAccessor;
import com.telroren.logipol.model.oid.ArrArreteOID;

public interface IArrArreteEntrepriseBeanAccessor
extends IAbstractArrArreteEntrepriseBeanAccessor
{
	public IArrArreteEntrepriseBean getByArrete(ArrArreteOID arreteOid) throws DataAccessException;
}
