package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunAutorisationCremationBeanAccessor;

/**
 * classe d'accès aux objets de type fun autorisation cremation.
 * 
 *
 */
public interface IFunAutorisationCremationBeanAccessor extends IAbstractFunAutorisationCremationBeanAccessor {
}
