package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCategoriePermisBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données des catégories de permis.
 * </p>
 */
public interface ICategoriePermisBeanAccessor extends IAbstractCategoriePermisBeanAccessor {
}
