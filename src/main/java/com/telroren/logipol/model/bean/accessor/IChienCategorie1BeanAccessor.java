package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienCategorie1BeanAccessor;

/**
 * <p>Title: Logipol </p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CHIEN_CATEGORIE1.
 *'Fiche CHIEN CATEGORIE'
 * </p>
 */
public interface IChienCategorie1BeanAccessor extends IAbstractChienCategorie1BeanAccessor {
}
