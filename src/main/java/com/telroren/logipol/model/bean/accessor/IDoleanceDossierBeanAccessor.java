package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceDossierBeanAccessor;
import com.telroren.logipol.model.oid.DoleanceOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOLEANCE_DOSSIER.
 * </p>
 */
public interface IDoleanceDossierBeanAccessor extends IAbstractDoleanceDossierBeanAccessor {

    /**
     * Returns the dossiers of one grievance from VL_DOLEANCE_DOSSIER. The doleance OID is the only
     * filter.
     */
    public List getByDoleance (DoleanceOID doleance) throws DataAccessException;

}
