/*
 * Fetches the natinf rows of one PV record. The inherited consultation authorization check runs
 * first. An anonymous AbstractQueryHelper then poses an equality criterion on IdPv onto a select
 * query, and the query result is converted into business objects; query-building errors surface as
 * DataAccessException.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractPvNatinfAccessor;
import com.telroren.logipol.model.bean.IPvNatinfBean;
import com.telroren.logipol.model.bean.accessor.IPvNatinfBeanAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les PvNatinf
 */
public class PvNatinfAccessor extends AbstractPvNatinfAccessor {

	public PvNatinfAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir les natinf par registre pv
	 * @param oid
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getByRegistrePv(final RegistrePvOID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		 
		try {
			IPvNatinfBeanAccessor beanAccessor = getBeanAccessor();
			ISelectQuery query = beanAccessor.createSelectQuery();
				
			// The helper is bound to this query and bean accessor, so its equals and addCriteria
			// calls act on the query executed below; oid is final so the inner class can capture
			// it.
			AbstractQueryHelper helper = new AbstractQueryHelper(query, beanAccessor) {
				public void setupQuery() throws QueryException {
					// A null oid fails here with a NullPointerException, not a QueryException, so
					// it is not wrapped.
					addCriteria(equals(IPvNatinfBean.IdPv, oid.getIdPv()));
				}
			};
				
			// Must run before executeQuery, otherwise the IdPv criterion is not on the query when
			// it executes.
			helper.setupQuery();
			return getBeanListAsBusinessList(query.executeQuery());
		}
		catch (QueryException e) {
			// Unlike the schedule-type lookup, this query is not passed to UtilToolkit.dispose
			// after use.
			throw new DataAccessException("Erreur lors de la construction de la requête", e);
		}
	}

}
