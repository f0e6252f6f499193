package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractTaHistoriqueAffectionsAccessor;
import com.telroren.logipol.model.oid.TaCarnetOID;

import java.util.Date;
import java.util.List;

/**
 * Passerelle pour la creation ou l'interrogation des objets TaHistoriqueAffections.
 * 
 */
public class TaHistoriqueAffectionsAccessor extends AbstractTaHistoriqueAffectionsAccessor {

	/**
	 * Only forwards the context to the generated base class.
	 */
	public TaHistoriqueAffectionsAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Retourne la liste des affectations d'un carnet spécifique.
	 * 
	 * @param oidTaCarnet
	 *            Carnet considéré.
	 * @return La liste des affectations.
	 */
	public List getByCarnet(final TaCarnetOID oidTaCarnet)
			throws UnauthorizedOperationException, DataAccessException {
		checkConsultationAuthorization(); // Contrôle des droits.
		final List listBean = getBeanAccessor().getByCarnet(oidTaCarnet);
		return getBeanListAsBusinessList(listBean);
	}

	/**
	 * Retourne la liste des affectations d'un carnet spécifique compris dans la période spécifiée.
	 * 
	 * @param oidTaCarnet
	 *            Carnet considéré.
	 * @param dateDebut
	 *            Date de début de la période de recherche.
	 * @param dateFin
	 *            Date de fin de la période de recherche.
	 * @return La liste des affectations.
	 */
	public List getByCarnet(final TaCarnetOID oidTaCarnet, final Date dateDebut, final Date dateFin)
			throws UnauthorizedOperationException, DataAccessException {
		// This overload restricts the carnet's assignments to the period between dateDebut and
		// dateFin.
		checkConsultationAuthorization(); // Contrôle des droits.
		final List listBean = getBeanAccessor().getByCarnet(oidTaCarnet, dateDebut, dateFin);
		return getBeanListAsBusinessList(listBean);
	}
}
