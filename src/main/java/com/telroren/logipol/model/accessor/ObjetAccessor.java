package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractObjetAccessor;

import java.util.Date;
import java.util.List;

/**
 * Business accessor for objets; every search is bounded by a date range and by the trouve and
 * inclureRestitues flags.
 */
public class ObjetAccessor extends AbstractObjetAccessor {

    /** Constructeur
     * @param uContext le contexte
     */
    public ObjetAccessor(IContext uContext) {
        super(uContext);
    }

    /**
     * Récupère la liste des objets par date de fait
     * @param startDate la date de début
     * @param endDate la date de fin
     * @param trouve si objet trouvé (sinon perdu)
     * @param inclureRestitues si les objets restitués sont inclus
     * @return la liste des objets en fonction de la date
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByDateDeFait(Date startDate, Date endDate, boolean trouve, boolean inclureRestitues)
    throws DataAccessException, UnauthorizedOperationException {
        // Authorization is checked before the date arguments are passed on unchanged to the bean
        // accessor.
        checkConsultationAuthorization();
        // How the trouve flag narrows the search is decided by the bean accessor.
        return getBeanListAsBusinessList(
                getBeanAccessor().getByDateDeFait(startDate, endDate, trouve, inclureRestitues));
    }

    /**
     * Récupère une liste d'objets en fonction de la dénomination passée en paramètre
     * @param denomination la denomination de l'objet
     * @param startDate la date de début
     * @param endDate la date de fin
     * @param trouve si objet trouvé (sinon perdu)
     * @param inclureRestitues si les objets restitués sont inclus
     * @return la liste des objets en fonction de la dénomination
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByDenomination(String denomination, Date startDate, Date endDate, boolean trouve, boolean inclureRestitues)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(
                getBeanAccessor().getByDenomination(denomination, startDate, endDate, trouve, inclureRestitues));
    }

    /**
     * Récupère la liste des objets avec l'observation
     * @param observation l'observation de l'objet
     * @param startDate la date de début
     * @param endDate la date de fin
     * @param trouve si objet trouvé (sinon perdu)
     * @param inclureRestitues si les objets restitués sont inclus
     * @return la liste des objets liés à l'observation
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByObservation(String observation, Date startDate, Date endDate, boolean trouve, boolean inclureRestitues)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // The observation text is passed through with the same date and archive filters as the
        // other searches.
        return getBeanListAsBusinessList(
                getBeanAccessor().getByObservation(observation, startDate, endDate, trouve, inclureRestitues));
    }

    /**
     * Récupère la liste d'objets en fonction de l'inventaire
     * @param inventaire l'inventaire de l'objet
     * @param startDate la date de début
     * @param endDate la date de fin
     * @param trouve si objet trouvé (sinon perdu)
     * @param inclureRestitues si les objets restitués sont inclus
     * @return la liste des objets liés à l'inventaire
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByInventaire(String inventaire, Date startDate, Date endDate, boolean trouve, boolean inclureRestitues)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // The inventaire search follows the same argument order as the other searches: value,
        // start, end, trouve, inclureRestitues.
        return getBeanListAsBusinessList(
                getBeanAccessor().getByInventaire(inventaire, startDate, endDate, trouve, inclureRestitues));
    }

    /**
     * Récupère la liste d'objets en fonction du nom du déclarant
     * @param nom le nom du déclarant
     * @param startDate la date de début
     * @param endDate la date de fin
     * @param trouve si objet trouvé (sinon perdu)
     * @param inclureRestitues si les objets restitués sont inclus
     * @return la liste des objets selon le nom
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByNom(String nom, Date startDate, Date endDate, boolean trouve, boolean inclureRestitues)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // The nom here is the déclarant's name, not the objet's name.
        return getBeanListAsBusinessList(
                getBeanAccessor().getByNom(nom, startDate, endDate, trouve, inclureRestitues));
    }

    /**
     * Récupère la liste d'objets en fonction de la rue
     * @param rue la rue demandée
     * @param startDate la date de début
     * @param endDate la date de fin
     * @param trouve si objet trouvé (sinon perdu)
     * @param inclureRestitues si les objets restitués sont inclus
     * @return la liste des objets selon la rue
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByRue(String rue, Date startDate, Date endDate, boolean trouve, boolean inclureRestitues)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // Same filtering contract as the other searches, applied to the rue.
        return getBeanListAsBusinessList(
                getBeanAccessor().getByRue(rue, startDate, endDate, trouve, inclureRestitues));
    }
}
