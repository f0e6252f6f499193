/*
 * Adds a lookup of the access records of one main courante register. It runs only after the
 * inherited consultation authorization check, leaves the filtering to the bean accessor, and
 * converts the result to business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractRegistreMcAccesAccessor;
import com.telroren.logipol.model.bean.accessor.IRegistreMcAccesBeanAccessor;
import com.telroren.logipol.model.oid.RegistreMcOID;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les RegistreMcAcces
 */
public class RegistreMcAccesAccessor extends AbstractRegistreMcAccesAccessor {

	public RegistreMcAccesAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir les acces d'une main courante
	 * 
	 * @param oid
	 * @return
	 * @throws UnauthorizedOperationException
	 * @throws DataAccessException
	 */
	public List getByRegistreMc(RegistreMcOID oid) throws UnauthorizedOperationException, DataAccessException {
		// Rejects unauthorized callers with UnauthorizedOperationException before any read is
		// made.
		checkConsultationAuthorization();
		
		IRegistreMcAccesBeanAccessor beanAccessor = getBeanAccessor();
		// The oid is handed unchanged to getByRegistreMc, and the beans it returns become the
		// business list.
		return getBeanListAsBusinessList(beanAccessor.getByRegistreMc(oid));
	}
}
