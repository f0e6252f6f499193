/*
 * Gives access to external instances: get returns an empty list, and load hands an
 * ExternalInstanceOID to the bean accessor and returns its ExternalInstance as is.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ExternalException;
import com.telroren.logipol.model.ExternalInstance;
import com.telroren.logipol.model.ExternalInstanceOID;
import com.telroren.logipol.model.abstracted.accessor.AbstractExternalAccessor;

import java.util.Collections;
import java.util.List;

public class ExternalAccessor extends AbstractExternalAccessor {
	
	public ExternalAccessor(final IContext aContext) {
		super(aContext);
	}
	
	/**
	 * Returns the shared immutable Collections.EMPTY_LIST without querying and without running the
	 * consultation check, so callers must not add to it.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * No bean-to-business conversion happens here; an ExternalException thrown by the bean
	 * accessor reaches the caller unchanged.
	 */
	public ExternalInstance load(ExternalInstanceOID oid) throws ExternalException, DataAccessException, UnauthorizedOperationException {
		return getBeanAccessor().load(oid);
	}
}
