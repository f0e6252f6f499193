package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoRegistrePvBeanAccessor;

/**
 * classe d'accès aux objets de type geo registre pv.
 * 
 *
 */
public interface IGeoRegistrePvBeanAccessor extends IAbstractGeoRegistrePvBeanAccessor {
}
