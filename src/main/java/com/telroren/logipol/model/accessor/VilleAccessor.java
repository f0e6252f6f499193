/*
 * Accessor that adds a lookup filtered by the active flag: it runs the consultation check, queries
 * the bean accessor and wraps the resulting beans as business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractVilleAccessor;

import java.util.List;

public class VilleAccessor extends AbstractVilleAccessor {

	public VilleAccessor(IContext context) {
		super(context);
	}
	
	public List getIfActif(boolean actif) throws DataAccessException,
			UnauthorizedOperationException {
		// Runs before the bean query, so a refused caller causes no data access.
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
	}	
}
