package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentCourrierBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOCUMENT_COURRIER.
 * </p>
 */
public interface IDocumentCourrierBeanAccessor extends IAbstractDocumentCourrierBeanAccessor { }
