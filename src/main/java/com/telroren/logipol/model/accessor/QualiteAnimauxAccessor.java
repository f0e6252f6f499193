package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractQualiteAnimauxAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteAnimauxBeanAccessor;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les QualiteAnimaux
 */
public class QualiteAnimauxAccessor extends AbstractQualiteAnimauxAccessor {

	public QualiteAnimauxAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir la liste des qualites d'animaux actifs ou non
	 * @param actif
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
		// Consultation rights are checked first, so an unauthorized caller fails before any
		// database access.
		checkConsultationAuthorization();
		
		IQualiteAnimauxBeanAccessor beanAccessor = getBeanAccessor();
		// The bean accessor applies the Actif filter; false returns the inactive qualites only,
		// not the whole table.
		return getBeanListAsBusinessList(beanAccessor.getIfActif(actif));
	}

}
