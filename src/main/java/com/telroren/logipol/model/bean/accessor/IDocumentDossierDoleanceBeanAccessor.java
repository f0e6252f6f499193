package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentDossierDoleanceBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOC_DOSSIER_DOLEANCE.
 * </p>
 */
public interface IDocumentDossierDoleanceBeanAccessor extends IAbstractDocumentDossierDoleanceBeanAccessor {}
