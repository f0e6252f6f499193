package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoOtvBeanAccessor;

/**
 * classe d'accès aux objets de type geo otv.
 * 
 *
 */
public interface IGeoOtvBeanAccessor extends IAbstractGeoOtvBeanAccessor {
}
