package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.QualiteDoleance;
import com.telroren.logipol.model.abstracted.accessor.AbstractQualiteDoleanceAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteDoleanceBeanAccessor;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les QualiteDoleance
 */
public class QualiteDoleanceAccessor extends AbstractQualiteDoleanceAccessor {

	public QualiteDoleanceAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir la liste des objets de qualite de doleance actifs ou non
	 * @param actif
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
		// Consultation rights are checked before the lookup, so no query runs for an unauthorized
		// caller.
		checkConsultationAuthorization();
		
		IQualiteDoleanceBeanAccessor beanAccessor = getBeanAccessor();
		return getBeanListAsBusinessList(beanAccessor.getIfActif(actif));
	}
	
	/**
	 * obtenir la qualite plaignant
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public QualiteDoleance getQualitePlaignant() throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		
		IQualiteDoleanceBeanAccessor beanAccessor = getBeanAccessor();
		// Only active qualites are searched, so an inactive qualite marked plaignant is never
		// returned.
		List qualites = getBeanListAsBusinessList(beanAccessor.getIfActif(true));
		
		// List order decides: if several active qualites are marked plaignant, the first one found
		// wins.
		for (int i = 0; i < qualites.size(); i++) {
			QualiteDoleance qualite = (QualiteDoleance)qualites.get(i);
			
			if (qualite.isPlaignant()) {
				return qualite;
			}
		}
		
		// Reached when no active qualite is marked plaignant; callers must handle a null result.
		return null;
	}

}
