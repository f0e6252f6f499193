package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunAutorisationInhumerBeanAccessor;

/**
 * classe d'accès aux objets de type fun autorisation inhumer.
 * 
 *
 */
public interface IFunAutorisationInhumerBeanAccessor extends IAbstractFunAutorisationInhumerBeanAccessor {
}
