package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunIdentiteSimpleBeanAccessor;

/**
 * classe d'accès aux objets de type fun identite simple.
 * 
 *
 */
public interface IFunIdentiteSimpleBeanAccessor extends IAbstractFunIdentiteSimpleBeanAccessor {
}
