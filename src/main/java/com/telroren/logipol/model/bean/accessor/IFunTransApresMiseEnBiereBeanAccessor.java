package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunTransApresMiseEnBiereBeanAccessor;

/**
 * classe d'accès aux objets de type fun trans apres mise en biere.
 * 
 *
 */
public interface IFunTransApresMiseEnBiereBeanAccessor extends IAbstractFunTransApresMiseEnBiereBeanAccessor {
}
