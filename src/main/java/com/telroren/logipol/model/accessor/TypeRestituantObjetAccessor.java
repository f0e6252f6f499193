/*
 * Accessor that adds a lookup by active flag. It first runs the inherited consultation check, then
 * asks the bean accessor for matching beans and converts them to business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeRestituantObjetAccessor;

import java.util.List;

public class TypeRestituantObjetAccessor extends
		AbstractTypeRestituantObjetAccessor 
{

	public TypeRestituantObjetAccessor(IContext context) {
		super(context);
	}

	public List getIfActif(boolean actif) throws DataAccessException,
			UnauthorizedOperationException {
		// The authorization check runs before the bean query, so no data is read for a caller
		// refused here.
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
	}	
}
