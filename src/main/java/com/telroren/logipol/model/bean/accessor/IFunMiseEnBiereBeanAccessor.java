package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunMiseEnBiereBeanAccessor;

/**
 * classe d'accès aux objets de type fun mise en biere.
 * 
 *
 */
public interface IFunMiseEnBiereBeanAccessor extends IAbstractFunMiseEnBiereBeanAccessor {
}
