package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDossiersBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOSSIERS.
 * </p>
 */
public interface IDossiersBeanAccessor extends IAbstractDossiersBeanAccessor {
}
