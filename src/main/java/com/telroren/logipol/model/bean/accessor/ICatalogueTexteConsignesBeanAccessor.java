package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCatalogueTexteConsignesBeanAccessor;

import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données du catalogue des textes de consignes
 * </p>
 */
public interface ICatalogueTexteConsignesBeanAccessor extends IAbstractCatalogueTexteConsignesBeanAccessor {

    /**
     * Récupère les textes de consigne actifs ou inactifs
     *
     * @param visible visible
     * @return List
     * @throws DataAccessException
     */
    public List getIfActif (
            boolean visible)
            throws DataAccessException;

    /**
     * Récupère la liste des textes de consigne par critères
     * le Code text doit commencer par le caractère passé en paramètre
     * le Libellé du texte doit contenir l'information passés en paramètre
     *
     * @return List
     * @throws DataAccessException
     */
    public List getSearchByCriteria (
            String codeText,
            String libelleText,
            boolean actif)
            throws DataAccessException;

}
