/*
 * Adds one query listing arrêtés whose date falls within the given start and end dates.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrArreteBeanAccessor;

import java.util.Date;
import java.util.List;

public interface IArrArreteBeanAccessor
extends IAbstractArrArreteBeanAccessor
{
	public List getByDate(Date dateDebut, Date dateFin) throws DataAccessException;
}
