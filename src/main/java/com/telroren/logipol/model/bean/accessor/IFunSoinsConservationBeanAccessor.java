package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunSoinsConservationBeanAccessor;

/**
 * classe d'accès aux objets de type fun soins conservation.
 * 
 *
 */
public interface IFunSoinsConservationBeanAccessor extends IAbstractFunSoinsConservationBeanAccessor {
}
