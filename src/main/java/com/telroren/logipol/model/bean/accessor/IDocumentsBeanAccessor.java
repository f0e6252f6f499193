package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IDocumentsBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsBeanAccessor;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOCUMENTS.
 * </p>
 */
public interface IDocumentsBeanAccessor extends IAbstractDocumentsBeanAccessor {

    /**
     * Récupère le dernier document pour une référence donnée.
     *
     * @param reference String
     * @return IDocumentsBean
     * @throws DataAccessException
     */
    public IDocumentsBean getLastVersion(String reference) throws DataAccessException;
}
