/*
 * Prints a road-code PV as a contravention report: the constructor passes the record and the
 * "RapportContravention" template key to PvCodeRouteDocumentProvider, and this class adds no
 * behaviour of its own.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvCodeRoute;

public class RapportContraventionDocumentProvider 
	extends PvCodeRouteDocumentProvider {

	public RapportContraventionDocumentProvider(IContext context, PvCodeRoute pvCodeRoute) 
		throws DataAccessException, UnauthorizedOperationException {
		super(context, pvCodeRoute, "RapportContravention");
	}
}
