package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceMediationBeanAccessor;
import com.telroren.logipol.model.oid.DoleanceOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOLEANCE_MEDIATION.
 * </p>
 */
public interface IDoleanceMediationBeanAccessor extends IAbstractDoleanceMediationBeanAccessor {

    /**
     * Returns the mediation records of one grievance from VL_DOLEANCE_MEDIATION, keyed by
     * DoleanceOID.
     */
    public List getByDoleance(DoleanceOID doleance) throws DataAccessException ;

}
