package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoChiensDangereuxBeanAccessor;

/**
 * classe d'accès aux objets de type geo chiens dangereux.
 * 
 *
 */
public interface IGeoChiensDangereuxBeanAccessor extends IAbstractGeoChiensDangereuxBeanAccessor {
}
