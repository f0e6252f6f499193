package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.abstracted.accessor.AbstractOtvAccessor;
import com.telroren.logipol.model.oid.OtvOID;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Business accessor for OTV records, with searches bounded by a start and end date.
 */
public class OtvAccessor extends AbstractOtvAccessor {

    /**
     * Constructeur
     * @param uContext le contexte
     */
    public OtvAccessor(IContext uContext) {
        super(uContext);
    }

    /**
     * Récupère la liste selon des critères prédéfinis
     * @param nom le nom du déclarant
     * @param prenom le prenom du déclarant
     * @param rue le nom de la rue
     * @param habitation le type d'hébergement
     * @param startDate date de début
     * @param endDate date de fin
     * @return la liste des critères définis
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getSearchByCriteria(String nom, String prenom, String rue, TypeHabitation habitation, Date startDate, Date endDate)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // Null criteria are forwarded unchanged; getOtvWithoutEvenement relies on them acting as
        // "no filter".
        return getBeanListAsBusinessList(getBeanAccessor().getSearchByCriteria(nom, prenom, rue, habitation, startDate, endDate));
    }

    /**
     * Récupère la liste selon le secteur fourni
     * @param secteur le secteur
     * @param startDate date de début
     * @param endDate date de fin
     * @return la liste selon un secteur défini
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getSearchBySecteur(Secteur secteur, Date startDate, Date endDate)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getSearchBySecteur(secteur, startDate, endDate));
    }

    /**
     * Récupère la liste selon le propriétaire fourni
     * @param proprietaire le propriétaire
     * @param startDate date de début
     * @param endDate date de fin
     * @return la liste selon le proprétaire
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getSearchByProprietaire(String proprietaire, Date startDate, Date endDate)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getSearchByProprietaire(proprietaire, startDate, endDate));
    }

    /**
     * Récupère la liste des OTV sans évènement sur la période souhaitée
     * @param startDate date de début
     * @param endDate date de fin
     * @return la liste des OTV sans évènement sur la période
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getOtvWithoutEvenement(Date startDate, Date endDate)
    throws DataAccessException, UnauthorizedOperationException {

        // Each nested accessor call checks authorization again, so this check only makes the
        // method fail early.
        checkConsultationAuthorization();

        // The BusinessObjectManager is fetched from the context to reach the OtvEvenement
        // accessor.
        BusinessObjectManager bom = (BusinessObjectManager)
        getContext().get(BusinessObjectManager.class);

        // All OTVs in the period are loaded first, with only the dates as criteria.
        List rawList = getSearchByCriteria(null, null, null, null, startDate, endDate);

        List out = new ArrayList();
        // One event query is run per OTV, so the cost grows with the number of OTVs in the period.
        for (int i = 0; i < rawList.size(); i++) {
            Otv otv = (Otv) rawList.get(i);
            List l = bom.getOtvEvenementAccessor().getByOtvAndPeriode((OtvOID) otv.getOID(), startDate, endDate);
            // An OTV is kept only when it has zero events inside the same startDate to endDate
            // window.
            if (l.size() == 0) {
                out.add(otv);
            }
        }
        return out;
    }
}
