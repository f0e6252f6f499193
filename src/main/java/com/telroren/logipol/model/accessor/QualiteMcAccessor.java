package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractQualiteMcAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteMcBeanAccessor;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les QualiteMc
 */
public class QualiteMcAccessor extends AbstractQualiteMcAccessor {

	public QualiteMcAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir la liste des qualites de mc actives ou non
	 * @param actif
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
		// Consultation rights are checked first, so an unauthorized caller fails before any
		// database access.
		checkConsultationAuthorization();
		
		IQualiteMcBeanAccessor beanAccessor = getBeanAccessor();
		// The bean accessor applies the Actif filter; false returns only inactive qualites, not
		// all of them.
		return getBeanListAsBusinessList(beanAccessor.getIfActif(actif));
	}

}
