package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsMcBeanAccessor;
import com.telroren.logipol.model.oid.McOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOCUMENTS_MC.
 * </p>
 */
public interface IDocumentsMcBeanAccessor extends IAbstractDocumentsMcBeanAccessor {
    /**
     * Returns the documents attached to one Mc record, keyed by McOID, as a raw list.
     */
    public List getByMc(McOID leMc) throws DataAccessException;
}
