/*
 * Lists the transmission persons belonging to one DoleanceServiceTransmission, filtered by an
 * actif flag. The consultation check runs first, and the bean list is converted with
 * getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceServiceTransmission;
import com.telroren.logipol.model.abstracted.accessor.AbstractDoleancePersonneTransmissionAccessor;

import java.util.List;

public class DoleancePersonneTransmissionAccessor
		extends
			AbstractDoleancePersonneTransmissionAccessor {

	public DoleancePersonneTransmissionAccessor(final IContext aContext) {
		super(aContext);
	}

	/**
	 * Takes the service as a business object rather than an OID key, and passes it with actif to
	 * the bean accessor in that order.
	 */
	public List getByServiceTransmission(boolean actif,
			DoleanceServiceTransmission serviceTransmission)
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		final List beanList = getBeanAccessor().getByServiceTransmission(actif,
				serviceTransmission);
		return getBeanListAsBusinessList(beanList);
	}

}
