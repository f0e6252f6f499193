package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunTransSansMiseEnBiereBeanAccessor;

/**
 * classe d'accès aux objets de type fun trans sans mise en biere.
 * 
 *
 */
public interface IFunTransSansMiseEnBiereBeanAccessor extends IAbstractFunTransSansMiseEnBiereBeanAccessor {
}
