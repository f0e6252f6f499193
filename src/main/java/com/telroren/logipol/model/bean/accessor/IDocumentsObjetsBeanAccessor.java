package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsObjetsBeanAccessor;
import com.telroren.logipol.model.oid.ObjetOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOCUMENTS_OBJETS.
 * </p>
 */
public interface IDocumentsObjetsBeanAccessor extends IAbstractDocumentsObjetsBeanAccessor {
    /**
     * Returns the documents attached to one object from VL_DOCUMENTS_OBJETS, keyed by ObjetOID.
     */
    public List getByObjet(ObjetOID leObjet) throws DataAccessException;
}
