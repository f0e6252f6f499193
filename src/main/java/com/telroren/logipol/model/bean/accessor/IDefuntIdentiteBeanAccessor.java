package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDefuntIdentiteBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DEFUNT_IDENTITE.
 * </p>
 */
public interface IDefuntIdentiteBeanAccessor extends IAbstractDefuntIdentiteBeanAccessor { }
