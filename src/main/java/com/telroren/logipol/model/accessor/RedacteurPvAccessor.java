package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractRedacteurPvAccessor;
import com.telroren.logipol.model.bean.accessor.IRedacteurPvBeanAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les RedacteurPv
 */
public class RedacteurPvAccessor extends AbstractRedacteurPvAccessor {

	public RedacteurPvAccessor(IContext context) {
		super(context);
	}

	/**
	 * obtenir les redacteurs lies a un pv
	 * @param oid
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getByRegistrePv(RegistrePvOID oid) throws DataAccessException, UnauthorizedOperationException {
		// Consultation rights are checked first, so an unauthorized caller fails before any
		// database access.
		checkConsultationAuthorization();
		
		IRedacteurPvBeanAccessor beanAccessor = getBeanAccessor();
		// The bean accessor selects the redacteurs linked to this pv; beans are converted into
		// business objects before returning.
		return getBeanListAsBusinessList(beanAccessor.getByRegistrePv(oid));
	}
}
