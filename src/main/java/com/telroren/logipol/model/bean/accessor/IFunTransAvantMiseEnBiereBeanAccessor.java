package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunTransAvantMiseEnBiereBeanAccessor;

/**
 * classe d'accès aux objets de type fun trans avant mise en biere.
 * 
 *
 */
public interface IFunTransAvantMiseEnBiereBeanAccessor extends IAbstractFunTransAvantMiseEnBiereBeanAccessor {
}
