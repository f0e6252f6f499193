/*
 * Adds a get by OID that returns one IRegistreMcBean, on top of IAbstractRegistreMcBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRegistreMcBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRegistreMcBeanAccessor;

public interface IRegistreMcBeanAccessor extends IAbstractRegistreMcBeanAccessor {
	/**
	 * Takes the generic OID type rather than a RegistreMc-specific one, and returns a single bean
	 * instead of a List.
	 */
	public IRegistreMcBean get(OID oid) throws DataAccessException;
}
