/*
 * Thin wrapper that hands pseudo-queries to its bean accessor. It returns a result set, the
 * boolean from execute, or the database type. It adds no authorization check or processing of its
 * own, so any exception comes from the accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractQuery;

public class Query extends AbstractQuery {

	protected Query(IContext context) {
		super(context);
	}


    @Override
	protected void initObject() {
        
	}

    public ResultSetPseudoQuery submitQuery(PseudoQuery query)
            throws UnauthorizedOperationException, DataAccessException {
        return getBeanAccessor().submitQuery(query);
    }
    
    public boolean execute(PseudoQuery query)
            throws UnauthorizedOperationException, DataAccessException {
        return getBeanAccessor().execute(query);
    }
    
    public int getDbType() throws UnauthorizedOperationException, DataAccessException {
        return getBeanAccessor().getDbType();
    }

}
