/*
 * Loads the JourSpecial business objects whose JourDeReference falls within a given calendar year.
 * getByYear computes two instants around the year with a Calendar and builds a select query with
 * one criterion per bound. Query errors are rethrown as DataAccessException, and a created query
 * is always disposed.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractJourSpecialAccessor;
import com.telroren.logipol.model.bean.IJourSpecialBean;
import com.telroren.logipol.model.bean.accessor.IJourSpecialBeanAccessor;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Gestionnaire d'accès aux objets métiers "JourSpecial".
 *
 */
public class JourSpecialAccessor extends AbstractJourSpecialAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public JourSpecialAccessor(IContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public List getByYear(int year) throws DataAccessException, UnauthorizedOperationException {
        // This starts from the current time, and the fields set below move it to midnight at the
        // start of day one of the year.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Stepping back one second gives the lower bound: for year Y, 23:59:59 on the last day of
        // Y-1.
        calendar.add(Calendar.SECOND, -1);
        Date debutAnnee = calendar.getTime();
        // Undoing that step and then adding a year gives the upper bound, midnight at the start of
        // Y+1.
        calendar.add(Calendar.SECOND, 1);
        calendar.add(Calendar.YEAR, 1);
        Date finAnnee = calendar.getTime();

        // The query is declared outside the try so the finally block can dispose it. It stays null
        // if getting the accessor or creating the query throws.
        ISelectQuery query = null;
        try {
            IJourSpecialBeanAccessor accessor = getBeanAccessor();
            query = accessor.createSelectQuery();
            // 2 et 4 : opérateurs de comparaison des bornes de l'année
            query.addCriteria(accessor.createMatch(IJourSpecialBean.JourDeReference, debutAnnee, 2));
            query.addCriteria(accessor.createMatch(IJourSpecialBean.JourDeReference, finAnnee, 4));
            return getBeanListAsBusinessList(query.executeQuery());
        } catch (QueryException e) {
            throw new DataAccessException("Erreur dans la requête", e);
        } finally {
          if (query != null) {
              UtilToolkit.dispose(query);
          }
        }
    }

}
