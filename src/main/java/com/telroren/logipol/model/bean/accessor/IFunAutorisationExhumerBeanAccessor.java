package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunAutorisationExhumerBeanAccessor;

/**
 * classe d'accès aux objets de type fun autorisation exhumer.
 * 
 *
 */
public interface IFunAutorisationExhumerBeanAccessor extends IAbstractFunAutorisationExhumerBeanAccessor {
}
