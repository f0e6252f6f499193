/*
 * Prints a road-code PV as an offence report: the constructor passes the record and the
 * "RapportDelit" template key to PvCodeRouteDocumentProvider, adding no behaviour of its own.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvCodeRoute;

public class RapportDelitDocumentProvider 
	extends PvCodeRouteDocumentProvider {

	public RapportDelitDocumentProvider(IContext context, PvCodeRoute pvCodeRoute) 
		throws DataAccessException, UnauthorizedOperationException {
		super(context, pvCodeRoute, "RapportDelit");
	}
}
