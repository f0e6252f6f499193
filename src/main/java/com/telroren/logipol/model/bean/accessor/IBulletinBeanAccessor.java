/*
 * Extends the abstract bulletin accessor with one query. It returns, as a raw List, the bulletins
 * for one ServiceJournalierOID, and may throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBulletinBeanAccessor;
import com.telroren.logipol.model.oid.ServiceJournalierOID;

import java.util.List;

public interface IBulletinBeanAccessor extends IAbstractBulletinBeanAccessor {

	public List getByServiceJournalier(ServiceJournalierOID serviceJournalier) throws DataAccessException;

}
