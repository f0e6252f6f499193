package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunTransportDeCorpsBeanAccessor;

/**
 * classe d'accès aux objets de type fun transport de corps.
 * 
 *
 */
public interface IFunTransportDeCorpsBeanAccessor extends IAbstractFunTransportDeCorpsBeanAccessor {
}
