package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMcRequalificationBeanAccessor;

/**
 * classe d'accès aux objets de type mc requalification.
 * 
 *
 */
public interface IMcRequalificationBeanAccessor extends IAbstractMcRequalificationBeanAccessor {
}
