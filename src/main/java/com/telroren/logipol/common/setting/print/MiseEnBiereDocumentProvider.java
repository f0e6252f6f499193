package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunMiseEnBiere;

/**
 * Prints a coffin-sealing record. The common funeral-vacation fields come from the parent class,
 * and the inhumation date and place are added here.
 */
public class MiseEnBiereDocumentProvider extends
		PvVacationFuneraireDocumentProvider {

	FunMiseEnBiere funMiseEnBiere;

	/**
	 * @param pContext le contexte
	 * @param pFunMiseEnBiere la mise en bière à imprimer
	 * @throws UnauthorizedOperationException en cas de non autorisation
	 * @throws DataAccessException en cas d'erreur à l'accès aux données
	 */
	public MiseEnBiereDocumentProvider(IContext pContext,
			FunMiseEnBiere pFunMiseEnBiere) throws DataAccessException,
			UnauthorizedOperationException {
		// "FunMiseEnBiere" is passed to the parent constructor, which may throw data or
		// authorisation errors.
		super(pContext, "FunMiseEnBiere");
		funMiseEnBiere = pFunMiseEnBiere;
	}

	protected void fillDocument(Document pDocument, IProgressMonitor pMonitor)
			throws ImpressionException {
		// Mise à jour des informations liées a vacation fun
		fillDocumentVacationFuneraire(funMiseEnBiere, pDocument, pMonitor);

		pDocument.replaceTag("DATE_INHUMATION", formatDate(funMiseEnBiere
				.getDateInhumation()));

		pDocument.replaceTag("LIEU_INHUMATION", formatString(funMiseEnBiere
				.getLieuInhumation()));
	}

	
}
