package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCartoThemeBeanAccessor;
import com.telroren.logipol.model.oid.CartoCoucheOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données des Thèmes
 * </p>
 */
public interface ICartoThemeBeanAccessor extends IAbstractCartoThemeBeanAccessor {

    /**
     * Récupère la liste des thémes liés à une couche
     *
     * @param couche
     * @return List<ICartoThemeBean>
     * @throws DataAccessException
     */
    public List getByCartoCouche (
            CartoCoucheOID couche
    )
            throws DataAccessException;
}
