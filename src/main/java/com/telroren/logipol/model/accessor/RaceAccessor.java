/*
 * Adds a lookup of race records by category id. It is guarded by the inherited consultation
 * authorization check and returns business objects converted from the bean accessor's result.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractRaceAccessor;
import com.telroren.logipol.model.bean.accessor.IRaceBeanAccessor;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les Race
 */
public class RaceAccessor extends AbstractRaceAccessor {

	public RaceAccessor(IContext context) {
		super(context);
	}

	/**
	 * idCategorie is forwarded as is; which rows match it is decided by the bean accessor's
	 * getByCategorie.
	 */
	public List getByCategorie(long idCategorie) throws DataAccessException, UnauthorizedOperationException{
		checkConsultationAuthorization();
		IRaceBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getByCategorie(idCategorie));

	}
}
