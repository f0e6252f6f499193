package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ServiceJournalier;
import com.telroren.logipol.model.abstracted.accessor.AbstractServiceJournalierAccessor;
import com.telroren.logipol.model.bean.IServiceJournalierBean;
import com.telroren.logipol.model.oid.PosteOID;

import java.util.Date;
import java.util.List;

/**
 * Passerelle pour la creation ou l'interrogation des objets ServiceJournalier.
 */
public class ServiceJournalierAccessor extends AbstractServiceJournalierAccessor {

	/**
	 * Constructeur.
	 * 
	 * @param context
	 *            Contexte d'accès au modèle spécifié.
	 */
	public ServiceJournalierAccessor(final IContext context) {
		// The context is passed straight to the base class, which holds it for every later access.
		super(context);
	}

	/**
	 * Retourne un objet ServiceJournalier correspondant aux paramètres en entrée.
	 * 
	 * @param oidPoste
	 *            OID du poste.
	 * @param date
	 *            Date du service à rechercher.
	 * @return L'objet ServiceJournalier cherché.
	 * @throws DataAccessException
	 *             Déclenché en cas de problème d'accès aux données.
	 * @throws UnauthorizedOperationException
	 *             Déclenché si l'accès aux données n'est pas autorisé.
	 */
	public ServiceJournalier getByPoste(final PosteOID oidPoste, final Date date)
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		ServiceJournalier serviceJournalier = null;
		
		// Only the first matching bean is kept; any further rows for the same poste and date are
		// ignored.
		final List lst = getBeanAccessor().getByPoste(oidPoste, date);
		// With no row found the method returns null rather than throwing, so callers must test the
		// result.
		if (lst.size() > 0) {
			final IServiceJournalierBean bean = (IServiceJournalierBean) lst.get(0);
			// The list is emptied after the bean is read; the bean reference is already held
			// locally, so clearing does not affect it.
			lst.clear();
			serviceJournalier = createServiceJournalier(bean);
		}
		
		return serviceJournalier;
	}

}
