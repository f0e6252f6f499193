/*
 * Lists transmission places by their actif flag. The inherited consultation check runs first, then
 * the bean accessor's result is converted with getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDoleanceLieuTransmissionAccessor;

import java.util.List;

public class DoleanceLieuTransmissionAccessor
		extends
			AbstractDoleanceLieuTransmissionAccessor {

	public DoleanceLieuTransmissionAccessor(final IContext aContext) {
		super(aContext);
	}

	/**
	 * The flag goes through untouched; a failing check stops the call before the query.
	 */
	public List getIfActif(boolean actif) throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization();
		final List beanList = getBeanAccessor().getIfActif(actif);
		return getBeanListAsBusinessList(beanList);
	}

}
