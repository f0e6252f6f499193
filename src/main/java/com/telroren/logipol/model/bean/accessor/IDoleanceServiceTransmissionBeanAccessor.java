package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceLieuTransmission;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceServiceTransmissionBeanAccessor;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOLEANCE_SERVICETRANSM.
 * </p>
 */
public interface IDoleanceServiceTransmissionBeanAccessor extends IAbstractDoleanceServiceTransmissionBeanAccessor {

    /**
     * @param visible visible
     * @param lieuTransmission lieu de transmission de la doléance
     * @return List
     * @throws DataAccessException
     */
    public List getByLieuTransmission (boolean visible, DoleanceLieuTransmission lieuTransmission) throws DataAccessException;

}
