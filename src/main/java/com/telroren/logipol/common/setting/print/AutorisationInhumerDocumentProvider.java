/*
 * Builds the burial-authorization document under the key FunAutorisationInhumer. fillDocument runs
 * the parent's shared funeral fill for the record, then sets the inhumation date and place tags.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunAutorisationInhumer;

public class AutorisationInhumerDocumentProvider  extends PvVacationFuneraireDocumentProvider {

	FunAutorisationInhumer funAutorisationInhumer;

	public AutorisationInhumerDocumentProvider(IContext context, FunAutorisationInhumer m_funAutorisationInhumer) throws DataAccessException, UnauthorizedOperationException {
		super(context, "FunAutorisationInhumer");
		this.funAutorisationInhumer = m_funAutorisationInhumer;
	}


	protected void fillDocument(Document document, IProgressMonitor monitor)
			throws ImpressionException {

		// The shared fields are filled first, so a failure there stops the build before the burial
		// date and place are set.
		fillDocumentVacationFuneraire(funAutorisationInhumer, document, monitor);

		//Tag spécifique de l'autorisation d'inhumation
		document.replaceTag("DATE_INHUMATION", formatDate(funAutorisationInhumer.getDateInhumation()));
		document.replaceTag("LIEU_INHUMATION", formatString(funAutorisationInhumer.getLieuInhumation()));
		
	}

}
