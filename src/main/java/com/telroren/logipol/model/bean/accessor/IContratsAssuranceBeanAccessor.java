package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractContratsAssuranceBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CONTRATS_ASSURANCE.
 * </p>
 */
public interface IContratsAssuranceBeanAccessor extends IAbstractContratsAssuranceBeanAccessor { }
