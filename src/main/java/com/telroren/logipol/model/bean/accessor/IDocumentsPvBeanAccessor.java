package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsPvBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOCUMENTS_PV.
 * </p>
 */
public interface IDocumentsPvBeanAccessor extends IAbstractDocumentsPvBeanAccessor { }
