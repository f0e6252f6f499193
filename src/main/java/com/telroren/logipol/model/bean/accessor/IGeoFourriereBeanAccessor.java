package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoFourriereBeanAccessor;

/**
 * classe d'accès aux objets de type geo fourriere.
 * 
 *
 */
public interface IGeoFourriereBeanAccessor extends IAbstractGeoFourriereBeanAccessor {
}
