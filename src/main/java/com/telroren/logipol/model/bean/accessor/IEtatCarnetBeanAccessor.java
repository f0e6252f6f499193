package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractEtatCarnetBeanAccessor;

/**
 * classe d'accès aux objets de type etat carnet.
 * 
 *
 */
public interface IEtatCarnetBeanAccessor extends IAbstractEtatCarnetBeanAccessor {

}
