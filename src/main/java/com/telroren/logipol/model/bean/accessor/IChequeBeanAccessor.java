package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChequeBeanAccessor;
import com.telroren.logipol.model.oid.ReglementOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Façade d'accès aux données de la table VL_FOURRIERE_CHEQUE.
 * </p>
 */
public interface IChequeBeanAccessor extends IAbstractChequeBeanAccessor {

    /**
     * Returns the cheques attached to one reglement, read from VL_FOURRIERE_CHEQUE. The list is
     * raw, so callers cast its elements themselves.
     */
    public List getListChequeByReglement (ReglementOID reglement) throws DataAccessException;
}
