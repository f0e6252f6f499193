package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.DoleanceOID;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOLEANCE_IDENTITE.
 * </p>
 */
public interface IDoleanceIdentiteBeanAccessor extends IAbstractDoleanceIdentiteBeanAccessor {

    /*
     * Récupère les informations d'une personne identifié dans une doléance
     * en fonction d'une clef étrangère de doléance
     * @param laDoleance Clef étrangère de la doléance
     * @return List liste des personnes impliquées dans une doleance
     */
    public List getByDoleance (DoleanceOID laDoleance) throws DataAccessException;

    
    /*
     * Récupère les informations d'un plaignant
     * @return List liste des plaignants
     */
    public List getListPlaignant() throws DataAccessException;
}
