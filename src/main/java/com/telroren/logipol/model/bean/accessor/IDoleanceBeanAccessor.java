package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OrigineDoleance;
import com.telroren.logipol.model.QualiteDoleance;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceBeanAccessor;

import java.util.Date;
import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_DOLEANCE.
 * </p>
 */
public interface IDoleanceBeanAccessor extends IAbstractDoleanceBeanAccessor {

    /**
     * Récupère la liste des doléances par Numero et Origine
     *
     * @return List
     * @throws DataAccessException
     */
    public List getSearchByCriteria(String numero, OrigineDoleance origineDoleance, String identiteNom, String identitePrenom, Date dateDebut, Date dateFin) throws DataAccessException;

    /**
     * Récupère la liste des doléances par Nom identité
     *
     *
     * @return List
     * @throws DataAccessException
     */
    public List getSearchByNomIdentite(String identiteNom, QualiteDoleance qualiteIdentite, Date dateDebut, Date dateFin) throws DataAccessException;

    /**
     * Récupère la liste des doléances par Nom du médiateur
     *
     * @return List
     * @throws DataAccessException
     */
    public List getSearchByNomMediateur(String nomMediateur, Date dateDebut, Date dateFin) throws DataAccessException;




}
