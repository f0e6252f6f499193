/*
 * Retrieves planning activities linked to an entity identified by an id and a link type,
 * optionally limited to a range of reference days. Criteria are added to one select query built
 * from the bean accessor, the resulting beans are turned into business objects, and the query is
 * disposed of whether or not it succeeds.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractPlaActiviteAccessor;
import com.telroren.logipol.model.bean.IPlaActiviteBean;
import com.telroren.logipol.model.bean.accessor.IPlaActiviteBeanAccessor;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.Date;
import java.util.List;

/**
 * DAO pour la table des activites planning
 * 
 */
public class PlaActiviteAccessor extends AbstractPlaActiviteAccessor {

	public PlaActiviteAccessor(IContext context) {
		super(context);
	}

	/**
	 * Either date may be null to leave that side of the period open; with both null, every
	 * activity for the link is returned.
	 */
	public List getByLien(String id, int type, Date dateDebut, Date dateFin)
			throws DataAccessException, UnauthorizedOperationException {
		IPlaActiviteBeanAccessor accessor = getBeanAccessor();
		ISelectQuery query = accessor.createSelectQuery();
		try {
			// Both link criteria use operator code 1, so the id and the type must both match for a
			// row to be returned.
			query.addCriteria(accessor.createMatch(IPlaActiviteBean.LienId, id,
					1));
			query.addCriteria(accessor.createMatch(IPlaActiviteBean.LienType,
					type, 1));

			// borne de debut de la periode
			if (dateDebut != null) {
				// The start and end bounds apply to the same JourReference column, with operator
				// codes 3 and 5 respectively.
				query.addCriteria(accessor.createMatch(
						IPlaActiviteBean.JourReference, dateDebut,
						3));
			}
			// borne de fin de la periode
			if (dateFin != null) {
				query.addCriteria(accessor.createMatch(
						IPlaActiviteBean.JourReference, dateFin,
						5));
			}

			// The query's beans are converted into business objects before being returned.
			return getBeanListAsBusinessList(query.executeQuery());
		} catch (QueryException ex) {
			// Query-building and execution errors reach callers as DataAccessException.
			throw new DataAccessException(
					"Erreur lors de la construction de la requête", ex);
		} finally {
			// Runs on success and on failure; the query is created before the try, so a failure in
			// createSelectQuery itself never reaches this line.
			UtilToolkit.dispose(query);
		}
	}
}
