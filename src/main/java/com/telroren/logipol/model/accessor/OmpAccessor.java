/*
 * Business accessor whose only added operation lists records by their Actif flag. It checks
 * consultation rights, builds a select query with one match criterion from the bean accessor, runs
 * it, disposes of the query in all cases and converts the resulting beans to business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractOmpAccessor;
import com.telroren.logipol.model.bean.IOmpBean;
import com.telroren.logipol.model.bean.accessor.IOmpBeanAccessor;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

public class OmpAccessor extends AbstractOmpAccessor {

    /** Constructeur
     * @param uContext le contexte
     */
    public OmpAccessor(IContext uContext) {
        super(uContext);
    }

    /**
     * Récupère la liste si actif ou non
     * @param actif si statut actif
     * @return la liste si actif ou non
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getActif(boolean actif)

    throws UnauthorizedOperationException, DataAccessException {

        // Rights are checked first, before the bean accessor is fetched or any query object
        // exists.
        checkConsultationAuthorization();

        ISelectQuery lSelectQuery = null;
        List lList = null;

        try {
            IOmpBeanAccessor lAccessor = getBeanAccessor();
            lSelectQuery = lAccessor.createSelectQuery();
            lSelectQuery.addCriteria(lAccessor.createMatch(IOmpBean.Actif, actif));
            lList = lSelectQuery.executeQuery();

        } catch (QueryException ex) {
            // Wrapping the QueryException keeps callers limited to the two declared exception
            // types.
            throw new DataAccessException("Erreur dans la requête", ex);
        } finally {
            // The null check covers a failure inside createSelectQuery, where no query exists to
            // dispose.
            if (lSelectQuery != null) {
                UtilToolkit.dispose(lSelectQuery);
            }
        }
        return getBeanListAsBusinessList(lList);

    }

}
