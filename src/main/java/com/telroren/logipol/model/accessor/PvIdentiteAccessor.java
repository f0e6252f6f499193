package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractPvIdentiteAccessor;
import com.telroren.logipol.model.bean.accessor.IPvIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.List;

/**
 * Controle d'acces aux donnees pour les PvIdentite
 */
public class PvIdentiteAccessor extends AbstractPvIdentiteAccessor {

	public PvIdentiteAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * obtenir les identites par registre pv
	 * @param oid
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public List getByRegistrePv(RegistrePvOID oid) throws DataAccessException, UnauthorizedOperationException {
		// Consultation rights are checked before the lookup, so an unauthorized caller fails
		// before any database access.
		checkConsultationAuthorization();
		
		IPvIdentiteBeanAccessor beanAccessor = getBeanAccessor();
		// The bean accessor selects the identities linked to this registre pv; results are
		// converted to business objects before returning.
		return getBeanListAsBusinessList(beanAccessor.getByRegistrePv(oid));
	}

}
