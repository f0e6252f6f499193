package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractQualiteOtvAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteOtvBeanAccessor;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les QualiteOtv
 */
public class QualiteOtvAccessor extends AbstractQualiteOtvAccessor {

	public QualiteOtvAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir la liste des qualites d'otv actives ou non
	 * @param actif
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
		// Consultation rights are checked first, so an unauthorized caller fails before any
		// database access.
		checkConsultationAuthorization();
		
		IQualiteOtvBeanAccessor beanAccessor = getBeanAccessor();
		// The bean accessor applies the Actif filter; false returns only inactive qualites.
		return getBeanListAsBusinessList(beanAccessor.getIfActif(actif));
	}

}
