/*
 * Adds one lookup to the inherited accessor: the entries linked to a given RegistrePvOID, returned
 * as business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractListeDiffusionPvAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.List;

public class ListeDiffusionPvAccessor extends AbstractListeDiffusionPvAccessor {

	public ListeDiffusionPvAccessor(IContext context) {
		super(context);
	}

	public List getByRegistrePv(RegistrePvOID registrePVOID) throws DataAccessException, UnauthorizedOperationException {
		// The consultation check runs before any data access, so a refused caller triggers no
		// lookup.
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByRegistrePv(registrePVOID));
	}

}
