package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractPosteAccessor;
import com.telroren.logipol.model.bean.accessor.IPosteBeanAccessor;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les Poste
 */
public class PosteAccessor extends AbstractPosteAccessor {

	public PosteAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir la liste des postes actifs ou non
	 * @param actif
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
		// Consultation rights are checked first, so the database is not queried for a caller
		// without them.
		checkConsultationAuthorization();
		
		IPosteBeanAccessor beanAccessor = getBeanAccessor();
		// The Actif filter is applied by the bean accessor; the beans are then converted into
		// business objects before being returned.
		return getBeanListAsBusinessList(beanAccessor.getIfActif(actif));
	}

}
