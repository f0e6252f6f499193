package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoObjetBeanAccessor;

/**
 * classe d'accès aux objets de type geo objet.
 * 
 *
 */
public interface IGeoObjetBeanAccessor extends IAbstractGeoObjetBeanAccessor {
}
