package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractTaIdentiteAccessor;
import com.telroren.logipol.model.oid.TaOID;

import java.util.List;

/**
 * Passerelle pour la creation ou l'interrogation des objets TaIdentite.
 * 
 */
public class TaIdentiteAccessor extends AbstractTaIdentiteAccessor {

	/**
	 * Only forwards the context to the generated base class.
	 */
	public TaIdentiteAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Liste les mises en cause attachées à un TA donné.
	 * 
	 * @param oidTa
	 *            : oid du TA.
	 * @return Liste d'objets BO de contrevenant.
	 */
	public List getByTa(final TaOID oidTa) throws DataAccessException,
			UnauthorizedOperationException {
		// Rights are checked before reading, so a refused caller never sees the parties linked to
		// the TA.
		checkConsultationAuthorization(); // Contrôle des droits.
		// The beans of the people linked to the TA are turned into business objects before being
		// returned.
		final List listBean = getBeanAccessor().getByTa(oidTa);
		return getBeanListAsBusinessList(listBean);
	}

}
