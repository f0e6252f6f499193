package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsFourriereBeanAccessor;
import com.telroren.logipol.model.oid.RegistreFourriereOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOCUMENTS_FOURRIERE.
 * </p>
 */
public interface IDocumentsFourriereBeanAccessor extends IAbstractDocumentsFourriereBeanAccessor {
    /**
     * Returns the documents attached to one pound register entry, keyed by RegistreFourriereOID.
     */
    public List getByFourriere(RegistreFourriereOID leRegistre) throws DataAccessException;
}
