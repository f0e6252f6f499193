package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDestinataireCourrierBeanAccessor;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DESTINATAIRE_COURRIER.
 * </p>
 */
public interface IDestinataireCourrierBeanAccessor extends IAbstractDestinataireCourrierBeanAccessor {
    /**
     * Returns the shared mail recipients when partageOnly is true, and all of them otherwise.
     */
    public List getListDestinataireCourrier(boolean partageOnly) throws DataAccessException;
}
