package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractConvocationIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.ConvocationAvisOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CONVOCATION_IDENTITE.
 * </p>
 */
public interface IConvocationIdentiteBeanAccessor extends IAbstractConvocationIdentiteBeanAccessor {

    /**
     *
     * @param convocationAvis ConvocationAvisOID
     * @return List
     * @throws DataAccessException
     */
    public List getByConvocation(ConvocationAvisOID convocationAvis) throws DataAccessException;
}
