/*
 * Adds two queries keyed by an OtvOID, both returning raw Lists and throwing DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOtvEvenementBeanAccessor;
import com.telroren.logipol.model.oid.OtvOID;

import java.util.Date;
import java.util.List;

public interface IOtvEvenementBeanAccessor extends IAbstractOtvEvenementBeanAccessor {
	public List getByOtv(OtvOID oidOtv) throws DataAccessException;
	
	/**
	 * Same key as getByOtv, plus a dateDebut and dateFin pair.
	 */
	public List getByOtvAndPeriode(OtvOID oidOtv, Date dateDebut, Date dateFin) throws DataAccessException;
}
