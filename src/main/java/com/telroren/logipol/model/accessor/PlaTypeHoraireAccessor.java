/*
 * Fetches schedule-type records filtered on their Actif flag. The inherited consultation
 * authorization check runs first, then a select query is built from the bean accessor, run, and
 * its beans are converted into business objects by the inherited getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractPlaTypeHoraireAccessor;
import com.telroren.logipol.model.bean.IPlaTypeHoraireBean;
import com.telroren.logipol.model.bean.accessor.IPlaTypeHoraireBeanAccessor;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les PlaTypeHoraire
 */
public class PlaTypeHoraireAccessor extends AbstractPlaTypeHoraireAccessor {

	public PlaTypeHoraireAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir la liste des horaires actifs ou non
	 * @param actif
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
		// Runs before any query is created, so an unauthorized caller gets
		// UnauthorizedOperationException and no query object is ever built or disposed.
		checkConsultationAuthorization();
		
		IPlaTypeHoraireBeanAccessor beanAccessor = getBeanAccessor();
		
		ISelectQuery query = beanAccessor.createSelectQuery();
		try {
			// A single equality criterion on Actif, so passing false returns only the records
			// flagged inactive, not all records.
			query.addCriteria(beanAccessor.createMatch(IPlaTypeHoraireBean.Actif, actif));
			return getBeanListAsBusinessList(query.executeQuery());
		}
		catch (QueryException e) {
			// QueryException from adding the criterion or executing the query is wrapped, so
			// callers only deal with DataAccessException.
			throw new DataAccessException("Erreur lors de la construction de la requête", e);
		}
		finally {
			// Disposes the query whether the list is returned or an exception propagates.
			UtilToolkit.dispose(query);
		}
	}

}
