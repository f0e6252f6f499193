/*
 * Searches carnets by several criteria: after the consultation rights check, every criterion goes
 * unchanged to the bean accessor, and the matching beans come back as business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.TaCouleur;
import com.telroren.logipol.model.abstracted.accessor.AbstractTaCarnetAccessor;

import java.util.Date;
import java.util.List;

/**
 * Passerelle pour la creation ou l'interrogation des objets TaCarnet.
 * 
 */
public class TaCarnetAccessor extends AbstractTaCarnetAccessor {

	public TaCarnetAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Recherche des carnets selon les critères donnés, après contrôle des droits de consultation.
	 */
	public List getSearchByCriteria(final String numeroTypeTa,
                                    final EtatCarnet etatCarnet, final TaCouleur couleur,
                                    final int nombreTa, final boolean sansAffectation,
                                    final boolean membreSousCommission, final Agent agent,
                                    final Date dateAttributionDebut, final Date dateAttributionFin)
			throws UnauthorizedOperationException, DataAccessException {
		// Rights are checked before the bean accessor is called, so the query only happens once
		// this check returns.
		checkConsultationAuthorization(); // Contrôle des droits.
		// Arguments keep the order of this method's signature; nombreTa, sansAffectation and
		// membreSousCommission are interpreted by the bean accessor, not here.
		final List listBean = getBeanAccessor().getSearchByCriteria(
				numeroTypeTa, etatCarnet, couleur, nombreTa, sansAffectation,
				membreSousCommission, agent, dateAttributionDebut,
				dateAttributionFin);
		// Callers receive business objects, never the raw beans.
		return getBeanListAsBusinessList(listBean);
	}

}
