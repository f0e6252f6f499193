/*
 * Builds the exhumation-authorization document under the key FunAutorisationExhumer. fillDocument
 * runs the parent's shared funeral fill first. It then sets tags for the exhumation, inhumation
 * and reinhumation dates and places, the reason and the commissioner's names. Last, it fills
 * identity tags for the replacing person under the REMPLACANT_ prefix.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunAutorisationExhumer;

public class AutorisationExhumerDocumentProvider  extends PvVacationFuneraireDocumentProvider {

	FunAutorisationExhumer funAutorisationExhumer;

	public AutorisationExhumerDocumentProvider(IContext context, FunAutorisationExhumer m_funAutorisationExhumer) throws DataAccessException, UnauthorizedOperationException {
		super(context, "FunAutorisationExhumer");
		this.funAutorisationExhumer = m_funAutorisationExhumer;
	}


	protected void fillDocument(Document document, IProgressMonitor monitor)
			throws ImpressionException {

		// Called before the specific tags, with the same document and monitor, so a failure here
		// stops the build before any of them are set.
		fillDocumentVacationFuneraire(funAutorisationExhumer, document, monitor);

		//Tag spécifique de l'autorisation d'exhumation
		document.replaceTag("DATE_EXHUMATION", formatDate(funAutorisationExhumer.getDateExhumation()));
		document.replaceTag("DATE_INHUMATION", formatDate(funAutorisationExhumer.getDateInhumation()));
		document.replaceTag("DATE_REINHUMATION", formatDate(funAutorisationExhumer.getDateReinhumation()));
		document.replaceTag("LIEU_INHUMATION", formatString(funAutorisationExhumer.getLieuInhumation()));
		document.replaceTag("LIEU_REINHUMATION", formatString(funAutorisationExhumer.getLieuReinhumation()));
		document.replaceTag("MOTIF_EXHUMATION", formatString(funAutorisationExhumer.getMotif()));
		document.replaceTag("NOM_COMMISSAIRE", formatString(funAutorisationExhumer.getNomCommissaire()));
		document.replaceTag("PRENOM_COMMISSAIRE", formatString(funAutorisationExhumer.getPrenomCommissaire()));

		// Reading the replacing person can fail on data access or on authorization. Both cases are
		// wrapped in an ImpressionException with the same message, so the exception leaves
		// fillDocument and the document build fails.
		try {
			fillDocumentIdentite("REMPLACANT_", funAutorisationExhumer.getRemplacant(), document, monitor);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException("Erreur lors de la récupération de la fiche du remplaçant",e);
		} catch (DataAccessException e) {
			throw new ImpressionException("Erreur lors de la récupération de la fiche du remplaçant",e);
		}
	}

}
