package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceLieuMediationBeanAccessor;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOLEANCE_LIEUMEDI.
 * </p>
 */
public interface IDoleanceLieuMediationBeanAccessor extends IAbstractDoleanceLieuMediationBeanAccessor {

    /**
     * Récupère les lieux de médiation actifs ou inactifs
     *
     * @param visible visible
     * @return List
     * @throws DataAccessException
     */
    public List getIfActif (boolean visible) throws DataAccessException;

}
