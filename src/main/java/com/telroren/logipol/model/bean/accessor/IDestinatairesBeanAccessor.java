package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDestinatairesBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DESTINATAIRES.
 * </p>
 */
public interface IDestinatairesBeanAccessor extends IAbstractDestinatairesBeanAccessor { }
