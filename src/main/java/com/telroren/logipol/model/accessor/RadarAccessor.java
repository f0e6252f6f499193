package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractRadarAccessor;
import com.telroren.logipol.model.bean.accessor.IRadarBeanAccessor;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les Radar
 */
public class RadarAccessor extends AbstractRadarAccessor {

	public RadarAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir la liste des radars actifs ou non
	 * @param actif
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
		// Consultation rights are checked first, so an unauthorized caller fails before any
		// database access.
		checkConsultationAuthorization();
		
		IRadarBeanAccessor beanAccessor = getBeanAccessor();
		// The bean accessor applies the Actif filter; false returns only the inactive radars, not
		// all of them.
		return getBeanListAsBusinessList(beanAccessor.getIfActif(actif));
	}
}
