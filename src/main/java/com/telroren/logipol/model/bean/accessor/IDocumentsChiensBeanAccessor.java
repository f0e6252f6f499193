package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDocumentsChiensBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOCUMENTS_CHIENS.
 * </p>
 */
public interface IDocumentsChiensBeanAccessor extends IAbstractDocumentsChiensBeanAccessor {
    /**
     * Récupère les informations de la table structure des documents des chiens par clef étrangère du chien dangereux
     *
     * @param chienDangereux clef étrangère du chien dangereux
     * @return List
     * @throws DataAccessException
     */
    public List getByChienDangereux (ChienCategorie2OID chienDangereux) throws DataAccessException;
}
