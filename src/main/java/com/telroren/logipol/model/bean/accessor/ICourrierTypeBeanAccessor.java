package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCourrierTypeBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_COURRIER_TYPE.
 * </p>
 */
public interface ICourrierTypeBeanAccessor extends IAbstractCourrierTypeBeanAccessor { }
