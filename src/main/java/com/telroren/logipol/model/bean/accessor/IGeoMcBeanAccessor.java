package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoMcBeanAccessor;

/**
 * classe d'accès aux objets de type geo mc.
 * 
 *
 */
public interface IGeoMcBeanAccessor extends IAbstractGeoMcBeanAccessor {
}
