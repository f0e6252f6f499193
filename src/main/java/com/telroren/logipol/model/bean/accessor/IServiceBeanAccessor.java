/*
 * Adds a lookup that returns a single IServiceBean by service code, with a typeSPP boolean as a
 * second key.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IServiceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractServiceBeanAccessor;

public interface IServiceBeanAccessor extends IAbstractServiceBeanAccessor {
	public IServiceBean getByCodeService(String codeService, boolean typeSPP) throws DataAccessException;
}
