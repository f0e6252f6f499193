package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDotationBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.Date;
import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOTATION.
 * </p>
 */
public interface IDotationBeanAccessor extends IAbstractDotationBeanAccessor {

    /**
     * Récupère la liste des dotations actives ou inactifs
     * Les dotations actives sont celles dont les dates contenues dans la periode intersectent les dates de début et fin
     *
     * @param perceptionDebut perceptionDebut
     * @param perceptionFin perceptionFin
     * @return List
     * @throws DataAccessException
     */
    public List getListDotationByDate(Date perceptionDebut, Date perceptionFin, Date reversementDebut, Date reversementFin) throws DataAccessException;

    /**
     * Récupère la liste des dotations par critères
     *
     *
     * @return List
     * @throws DataAccessException
     */
    public List getSearchByCriteria(String designation, AgentOID agent, Date perceptionDebut, Date perceptionFin, Date reversementDebut, Date reversementFin) throws DataAccessException;
}
