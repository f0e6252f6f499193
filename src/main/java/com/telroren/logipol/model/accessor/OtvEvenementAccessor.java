package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractOtvEvenementAccessor;
import com.telroren.logipol.model.oid.OtvOID;

import java.util.Date;
import java.util.List;

/**
 * Business accessor for the events attached to an OTV.
 */
public class OtvEvenementAccessor extends AbstractOtvEvenementAccessor {

    /**
     * Constructeur
     * @param uContext le contexte
     */
    public OtvEvenementAccessor(IContext uContext) {
        super(uContext);
    }

    /**
     * Récupère la liste selon l'otv spécifiée
     * @param dommageParDate otv spécifiée
     * @return la liste selon l'otv spécifiée
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByOtv(OtvOID dommageParDate)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // The parameter is an OTV OID despite its name; all events of that OTV are returned.
        return getBeanListAsBusinessList(getBeanAccessor().getByOtv(dommageParDate));
    }

    /**
     * Récupère une liste selon l'otv et un période souhaitée
     * @param oid l'otv
     * @param startDate date de début
     * @param endDate date de fin
     * @return la liste selon l'otv et une période spécifique
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByOtvAndPeriode(OtvOID oid, Date startDate, Date endDate)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // getOtvWithoutEvenement uses this method to test whether an OTV had events in the period.
        return getBeanListAsBusinessList(getBeanAccessor().getByOtvAndPeriode(oid, startDate, endDate));
    }

}
