package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractSituationFamilleAccessor;

import java.util.List;

/**
 * Passerelle pour la creation ou l'interrogation des objets SituationFamille.
 * 
 */
public class SituationFamilleAccessor extends AbstractSituationFamilleAccessor {

	/**
	 * The context is forwarded to the base class, which holds all access logic.
	 */
	public SituationFamilleAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Liste les situations de famille suivant leur état.
	 * 
	 * @param statut
	 *            true pour les situations de famille actives, false dans le cas
	 *            contraire.
	 * 
	 *            <li>true : présentation des situations de familles actives.
	 *            <li>false : présentation des situations de familles
	 *            non-actives.
	 * @return Liste d'objets BO SituationFamille.
	 */
	public List getIfActif(final boolean statut) throws DataAccessException,
			UnauthorizedOperationException {
		// Rights are checked before the bean accessor is reached, so an unauthorised call never
		// queries the data.
		checkConsultationAuthorization(); // Contrôle des droits.
		// statut is passed straight through; true lists active situations and false lists inactive
		// ones, not all of them.
		final List listBean = getBeanAccessor().getIfActif(statut);
		return getBeanListAsBusinessList(listBean);
	}
}
