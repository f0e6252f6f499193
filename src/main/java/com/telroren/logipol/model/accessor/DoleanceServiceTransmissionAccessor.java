/*
 * Lists the transmission services belonging to one DoleanceLieuTransmission, filtered by an actif
 * flag. The inherited consultation check runs before the bean accessor is queried, and the beans
 * are converted with getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceLieuTransmission;
import com.telroren.logipol.model.abstracted.accessor.AbstractDoleanceServiceTransmissionAccessor;

import java.util.List;

public class DoleanceServiceTransmissionAccessor
		extends
			AbstractDoleanceServiceTransmissionAccessor {

	public DoleanceServiceTransmissionAccessor(final IContext aContext) {
		super(aContext);
	}

	/**
	 * The place is passed as a business object, not an OID; actif and the place go to the bean
	 * accessor unchanged.
	 */
	public List getByLieuTransmission(boolean actif,
			DoleanceLieuTransmission lieuTransmission)
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		final List beanList = getBeanAccessor().getByLieuTransmission(actif,
				lieuTransmission);
		return getBeanListAsBusinessList(beanList);
	}

}
