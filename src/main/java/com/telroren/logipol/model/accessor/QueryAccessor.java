/*
 * Provides Count, an inner helper that counts the rows of a query whose criteria a subclass poses
 * in setupQuery. execute creates the query from the enclosing accessor's bean accessor, wires it
 * and the criteria factory into the helper, runs setupQuery, and returns the count.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractQueryAccessor;
import com.telroren.logipol.model.bean.accessor.IQueryBeanAccessor;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

public class QueryAccessor extends AbstractQueryAccessor {

	public QueryAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * compte les resultats d'une requete dont les criteres sont poses par setupQuery
	 */
	public abstract class Count extends AbstractQueryHelper {
		/**
		 * Starts with a null query and criteria factory; both are only set inside execute, just
		 * before setupQuery runs.
		 */
		public Count() {
			super(null, null);
		}
		
		public int execute() throws DataAccessException, QueryException {
			// Count is an inner class, so an instance needs an enclosing QueryAccessor and uses
			// that accessor's bean accessor.
			IQueryBeanAccessor beanAccessor = QueryAccessor.this.getBeanAccessor();
			ISelectQuery query = beanAccessor.createSelectQuery();
			try {
				// Query and factory must be set before setupQuery, because the criteria it adds
				// are placed on this query.
				setQuery(query);
				setCriteriaFactory(beanAccessor);
				setupQuery();
				return query.executeCountQuery();
			}
			finally {
				// Disposes the query whether the count is returned or an exception propagates.
				UtilToolkit.dispose(query);
			}
		}		
	}
}
