package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDepartementBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DEPARTEMENT.
 * </p>
 */
public interface IDepartementBeanAccessor extends IAbstractDepartementBeanAccessor { }
