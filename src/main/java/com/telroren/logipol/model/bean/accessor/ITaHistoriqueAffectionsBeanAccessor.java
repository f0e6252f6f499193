/*
 * Adds two overloads that list TaHistoriqueAffections entries for a TaCarnetOID: one bounded by a
 * start and end Date, one without dates.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaHistoriqueAffectionsBeanAccessor;
import com.telroren.logipol.model.oid.TaCarnetOID;

import java.util.Date;
import java.util.List;

public interface ITaHistoriqueAffectionsBeanAccessor extends
		IAbstractTaHistoriqueAffectionsBeanAccessor {
	/**
	 * Overload resolution picks this form only when both Dates are supplied alongside the carnet.
	 */
	List getByCarnet(TaCarnetOID carnet, Date dateDebut, Date dateFin)
			throws DataAccessException;

	List getByCarnet(TaCarnetOID carnet) throws DataAccessException;
}
