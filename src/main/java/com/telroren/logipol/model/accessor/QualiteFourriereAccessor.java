package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractQualiteFourriereAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteFourriereBeanAccessor;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les QualiteFourriere
 */
public class QualiteFourriereAccessor extends AbstractQualiteFourriereAccessor {

	public QualiteFourriereAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir la liste des qualites de fourriere actives ou non
	 * @param actif
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
		// Consultation rights are checked first, so an unauthorized caller fails before any
		// database access.
		checkConsultationAuthorization();
		
		IQualiteFourriereBeanAccessor beanAccessor = getBeanAccessor();
		// The bean accessor applies the Actif filter; false returns the inactive qualites only,
		// not every row.
		return getBeanListAsBusinessList(beanAccessor.getIfActif(actif));
	}

}
