/*
 * Declares a query on top of IAbstractRegistreMcAccesBeanAccessor that lists RegistreMcAcces
 * entries for one RegistreMcOID.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRegistreMcAccesBeanAccessor;
import com.telroren.logipol.model.oid.RegistreMcOID;

import java.util.List;

public interface IRegistreMcAccesBeanAccessor extends
		IAbstractRegistreMcAccesBeanAccessor {
	/**
	 * The List is raw, so callers cast each element themselves.
	 */
	List getByRegistreMc(RegistreMcOID registreMc) throws DataAccessException;
}
