/*
 * Retrieves planning activity types by the value of their active flag, using a single-criterion
 * select query whose bean results are turned into business objects; the query is always disposed
 * of afterwards.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractPlaActiviteTypeAccessor;
import com.telroren.logipol.model.bean.IPlaActiviteTypeBean;
import com.telroren.logipol.model.bean.accessor.IPlaActiviteTypeBeanAccessor;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

/**
 * DAO pour les types d'activites planning
 * 
 */
public class PlaActiviteTypeAccessor extends AbstractPlaActiviteTypeAccessor {

	public PlaActiviteTypeAccessor(IContext context) {
		super(context);
	}

	/**
	 * Passing false returns the inactive types rather than every type.
	 */
	public List getIfActif(boolean actif) throws DataAccessException,
			UnauthorizedOperationException {
		IPlaActiviteTypeBeanAccessor accessor = getBeanAccessor();
		ISelectQuery query = null;
		try {
			// The query is created inside the try, so the finally block runs even if creation
			// fails, with query still null.
			query = accessor.createSelectQuery();
			// This overload of createMatch takes no operator code, unlike the other queries here.
			query.addCriteria(accessor.createMatch(IPlaActiviteTypeBean.Actif,
					actif));

			return getBeanListAsBusinessList(query.executeQuery());
		} catch (QueryException ex) {
			throw new DataAccessException(
					"Erreur lors de la construction de la requête", ex);
		} finally {
			// Called on every exit path, including after a QueryException has been wrapped.
			UtilToolkit.dispose(query);
		}
	}
}
