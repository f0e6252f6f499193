package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCouleurBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_COULEUR.
 * </p>
 */
public interface ICouleurBeanAccessor extends IAbstractCouleurBeanAccessor { }
