package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoEtablissementBeanAccessor;

/**
 * classe d'accès aux objets de type geo etablissement.
 * 
 *
 */
public interface IGeoEtablissementBeanAccessor extends IAbstractGeoEtablissementBeanAccessor {
}
