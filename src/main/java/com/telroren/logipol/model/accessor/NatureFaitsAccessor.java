package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.abstracted.accessor.AbstractNatureFaitsAccessor;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.bean.accessor.INatureFaitsBeanAccessor;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

/**
 * Business accessor for natures de faits; every lookup is scoped to the main courante's registre
 * id taken from its OID.
 */
public class NatureFaitsAccessor extends AbstractNatureFaitsAccessor {

    /**
     * Constructeur
     * @param uContext le contexte
     */
    public NatureFaitsAccessor(IContext uContext) {
        super(uContext);
    }

    /**
     * Récupère la liste des unités compte
     * @param mc le main courante
     * @return la liste des unités compte
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getUniteCompteList(RegistreMc mc)
    throws DataAccessException, UnauthorizedOperationException {

        // The authorization check runs before the OID is read, so an unauthorized caller fails
        // even when mc is null.
        checkConsultationAuthorization();
        // The cast assumes mc carries a RegistreMcOID; any other OID type raises
        // ClassCastException.
        String idRegistreMc = ((RegistreMcOID)mc.getOID()).getIdRegistreMc();
        // The raw result is returned as is, unlike the other lookups, which convert beans through
        // getBeanListAsBusinessList.
        return getBeanAccessor().getUniteCompteList(idRegistreMc);
    }

    /**
     * Récupère la liste des natures des faits pour une unité compte
     * @param mc le main courante
     * @param aIdUniteCompte l'id de l'unité compte recherchée
     * @return la liste des nature de faits pour cette unité compte
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByUniteCompte(RegistreMc mc, String aIdUniteCompte)
    throws DataAccessException, UnauthorizedOperationException {

        checkConsultationAuthorization();
        String idRegistreMc = ((RegistreMcOID)mc.getOID()).getIdRegistreMc();
        // Bean results are converted to business objects before they are returned.
        return getBeanListAsBusinessList(getBeanAccessor().getByUniteCompte(idRegistreMc, aIdUniteCompte));
    }

    /**
     * Récupère la liste des natures des faits si actif ou non
     * @param mc le main courante
     * @param actif si statut actif
     * @return la liste des nature de faits si actif ou non
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getIfActif(RegistreMc mc, boolean actif)
    throws DataAccessException, UnauthorizedOperationException {

        checkConsultationAuthorization();
        String idRegistreMc = ((RegistreMcOID)mc.getOID()).getIdRegistreMc();
        return getBeanListAsBusinessList(getBeanAccessor().getIfActif(idRegistreMc, actif));
    }

    /**
     * Récupère la liste des natures des faits pour une unité compte et si actif ou non
     * @param mc le main courante
     * @param uniteCompte l'unité compte
     * @param actif statut actif
     * @return la liste des nature de faits pour cette unité compte
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByUniteCompteActifDesactif(RegistreMc mc, String uniteCompte, boolean actif)
    throws UnauthorizedOperationException, DataAccessException {
        // The query is built by hand so that the unité compte filter can be optional, which the
        // other lookups here do not allow.
        checkConsultationAuthorization();
        String idRegistreMc = ((RegistreMcOID)mc.getOID()).getIdRegistreMc();

        ISelectQuery lSelectQuery = null;
        List lList = null;

        try {
            INatureFaitsBeanAccessor lAccessor = getBeanAccessor();
            lSelectQuery = lAccessor.createSelectQuery();
            // A null uniteCompte drops this filter, so all unités compte of the registre are
            // returned.
            if (uniteCompte != null) {
                lSelectQuery.addCriteria(
                        lAccessor.createMatch(INatureFaitsBean.UniteCompte, uniteCompte, 1));
            }
            lSelectQuery.addCriteria(
                    lAccessor.createMatch(INatureFaitsBean.IdRegistreMc, idRegistreMc, 1));
            // The actif criterion is always added, so active and inactive natures never come back
            // together.
            lSelectQuery.addCriteria(lAccessor.createMatch(INatureFaitsBean.Actif, actif));
            lList = lSelectQuery.executeQuery();

        } catch (QueryException ex) {
            // QueryException is wrapped so that callers only see DataAccessException.
            throw new DataAccessException("Erreur dans la requête", ex);
        } finally {
            // lSelectQuery stays null if createSelectQuery threw, so disposal is skipped in that
            // case.
            if (lSelectQuery != null) {
                UtilToolkit.dispose(lSelectQuery);
            }
        }
        // lList is only used when no exception was thrown, because the catch block always
        // rethrows.
        return getBeanListAsBusinessList(lList);
    }
}
