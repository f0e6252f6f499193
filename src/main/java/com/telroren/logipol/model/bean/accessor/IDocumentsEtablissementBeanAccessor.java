package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsEtablissementBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOCUMENTS_ETABLISSEMENT.
 * Fiche DOCUMENT ETABLISSEMENT
 * </p>
 */
public interface IDocumentsEtablissementBeanAccessor extends IAbstractDocumentsEtablissementBeanAccessor { }
