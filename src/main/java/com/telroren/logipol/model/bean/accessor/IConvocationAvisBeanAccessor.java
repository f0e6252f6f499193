package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractConvocationAvisBeanAccessor;

import java.util.Date;
import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CONVOCATION_AVIS.
 * </p>
 */
public interface IConvocationAvisBeanAccessor extends IAbstractConvocationAvisBeanAccessor {

    /**
     * Returns the convocation notices for the period from dateDebut to dateFin. The list is raw
     * and holds beans from VL_CONVOCATION_AVIS.
     */
    public List getByDate(Date dateDebut, Date dateFin) throws DataAccessException;
}
