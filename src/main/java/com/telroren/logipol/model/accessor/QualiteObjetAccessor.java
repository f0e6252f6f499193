package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractQualiteObjetAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteObjetBeanAccessor;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les QualiteObjet
 */
public class QualiteObjetAccessor extends AbstractQualiteObjetAccessor {

	public QualiteObjetAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir la liste des objets de qualite prelevee actifs ou non
	 * @param actif
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
		// Consultation rights are checked first, so an unauthorized caller fails before any
		// database access.
		checkConsultationAuthorization();
		
		IQualiteObjetBeanAccessor beanAccessor = getBeanAccessor();
		// The bean accessor applies the Actif filter; false returns the inactive objets only, not
		// the whole list.
		return getBeanListAsBusinessList(beanAccessor.getIfActif(actif));
	}

}
