package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoTaBeanAccessor;

/**
 * classe d'accès aux objets de type geo ta.
 * 
 *
 */
public interface IGeoTaBeanAccessor extends IAbstractGeoTaBeanAccessor {
}
