package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceLieuTransmissionBeanAccessor;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOLEANCE_LIEUTRANSM.
 * </p>
 */
public interface IDoleanceLieuTransmissionBeanAccessor extends IAbstractDoleanceLieuTransmissionBeanAccessor {

    /**
     * Récupère les lieux de transmission actifs ou inactifs
     *
     * @param visible visible
     * @return List
     * @throws DataAccessException
     */
    public List getIfActif (boolean visible) throws DataAccessException;

}
