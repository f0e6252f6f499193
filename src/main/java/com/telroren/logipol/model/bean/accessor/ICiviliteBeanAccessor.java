package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCiviliteBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CIVILITE.
 * </p>
 */
public interface ICiviliteBeanAccessor extends IAbstractCiviliteBeanAccessor { }
