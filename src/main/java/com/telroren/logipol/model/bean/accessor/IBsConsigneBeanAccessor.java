/*
 * Adds one query to the inherited consigne operations. It returns, as a raw List, the entries for
 * a given BulletinOID, and may throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBsConsigneBeanAccessor;
import com.telroren.logipol.model.oid.BulletinOID;

import java.util.List;

public interface IBsConsigneBeanAccessor extends IAbstractBsConsigneBeanAccessor {

	public List getByBulletin(BulletinOID bulletin) throws DataAccessException;

}
