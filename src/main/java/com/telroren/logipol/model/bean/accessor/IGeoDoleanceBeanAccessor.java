package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoDoleanceBeanAccessor;

/**
 * classe d'accès aux objets de type geo doleance.
 * 
 *
 */
public interface IGeoDoleanceBeanAccessor extends IAbstractGeoDoleanceBeanAccessor {
}
