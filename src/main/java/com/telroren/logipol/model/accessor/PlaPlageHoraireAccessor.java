/*
 * Retrieves the time slots of one schedule type, filtered by day type according to a boolean flag.
 * A select query is built from the bean accessor with two criteria, its bean results are turned
 * into business objects, and the query is disposed of whatever happens.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractPlaPlageHoraireAccessor;
import com.telroren.logipol.model.bean.IPlaPlageHoraireBean;
import com.telroren.logipol.model.bean.accessor.IPlaPlageHoraireBeanAccessor;
import com.telroren.logipol.model.oid.PlaTypeHoraireOID;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

/**
 * DAO pour la table des plages horaires
 * 
 */
public class PlaPlageHoraireAccessor extends AbstractPlaPlageHoraireAccessor {

	public PlaPlageHoraireAccessor(IContext context) {
		super(context);
	}

	/**
	 * type must not be null, since its id is read while building the first criterion.
	 */
	public List get(PlaTypeHoraireOID type, boolean semaine)
			throws DataAccessException, UnauthorizedOperationException {
		IPlaPlageHoraireBeanAccessor accessor = getBeanAccessor();
		ISelectQuery query = null;
		try {
			query = accessor.createSelectQuery();
			// The first criterion limits results to the schedule type identified by the given
			// OID's id.
			query.addCriteria(accessor.createMatch(
					IPlaPlageHoraireBean.IdTypeHoraire, type.getIdTypeHoraire(), 1));
			// type de jour 101 : retenu ou exclu selon le parametre
			query.addCriteria(accessor.createMatch(
					IPlaPlageHoraireBean.JourType, 101, semaine ? 1 : 11) );

			// Slots matching both criteria are returned as business objects.
			return getBeanListAsBusinessList(query.executeQuery());
		} catch (QueryException ex) {
			throw new DataAccessException(
					"Erreur lors de l'execution de la requête", ex);
		} finally {
			// Runs on both success and failure, after any QueryException has been wrapped.
			UtilToolkit.dispose(query);
		}
	}
}
