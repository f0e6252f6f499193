package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceServiceTransmission;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleancePersonneTransmissionBeanAccessor;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOLEANCE_PERSONNE_TRANSMISSION.
 * </p>
 */
public interface IDoleancePersonneTransmissionBeanAccessor extends IAbstractDoleancePersonneTransmissionBeanAccessor {

    /**
     * Récupère les personnes de transmission actives ou inactives en fonction du service demandé
     * @param visible boolean
     * @param serviceTransmission DoleanceServiceTransmission
     * @return List
     * @throws DataAccessException
     */
    public List getByServiceTransmission (boolean visible, DoleanceServiceTransmission serviceTransmission) throws DataAccessException;

}
