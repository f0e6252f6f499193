/*
 * Adds no methods; all ServicePrise access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractServicePriseBeanAccessor;

public interface IServicePriseBeanAccessor extends IAbstractServicePriseBeanAccessor {

}
