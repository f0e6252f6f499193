/*
 * Adds a lookup by AnimalOID to the generated AnimalIdentite accessor, returning the matching
 * beans as business objects after the consultation check.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractAnimalIdentiteAccessor;
import com.telroren.logipol.model.oid.AnimalOID;

import java.util.List;

public class AnimalIdentiteAccessor extends AbstractAnimalIdentiteAccessor {

	public AnimalIdentiteAccessor(IContext context) {
		super(context);
	}

	/**
	 * An empty bean list gives an empty result, and the result keeps the bean accessor's order.
	 */
	public List getByAnimal(AnimalOID oid) throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByAnimal(oid));
	}

}
