package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDossierBruitDomestiqueBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOSSIER_BRUIT_DOMESTIQUE.
 * </p>
 */

public interface IDossierBruitDomestiqueBeanAccessor extends IAbstractDossierBruitDomestiqueBeanAccessor { }
