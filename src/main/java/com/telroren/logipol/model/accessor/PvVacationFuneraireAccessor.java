/*
 * Lists the funeral vacation records tied to one deceased person. The inherited consultation
 * authorization check runs first, then the bean accessor's getByDefunt lookup, whose beans are
 * converted into business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractPvVacationFuneraireAccessor;
import com.telroren.logipol.model.bean.accessor.IPvVacationFuneraireBeanAccessor;
import com.telroren.logipol.model.oid.DefuntIdentiteOID;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les PvVacationFuneraire
 */
public class PvVacationFuneraireAccessor extends AbstractPvVacationFuneraireAccessor {

	public PvVacationFuneraireAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir les vacations d'un defunt
	 * @param oid
	 * @return
	 * @throws UnauthorizedOperationException
	 * @throws DataAccessException
	 */
	public List getByDefunt(DefuntIdentiteOID oid) throws UnauthorizedOperationException, DataAccessException {
		// Checked before the lookup, so an unauthorized caller is rejected with
		// UnauthorizedOperationException and no data is read.
		checkConsultationAuthorization();
		
		IPvVacationFuneraireBeanAccessor beanAccessor = getBeanAccessor();
		// Filtering by the deceased is done by the bean accessor; this layer only converts the
		// returned bean list.
		return getBeanListAsBusinessList(beanAccessor.getByDefunt(oid));
	}
}
