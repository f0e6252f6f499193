package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentOtvBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOCUMENT_OTV.
 * </p>
 */
public interface IDocumentOtvBeanAccessor extends IAbstractDocumentOtvBeanAccessor { }
