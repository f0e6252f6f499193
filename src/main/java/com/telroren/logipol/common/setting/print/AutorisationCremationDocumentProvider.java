/*
 * Builds the cremation-authorization document under the key FunAutorisationCremation, which is
 * passed to the funeral-vacation parent. fillDocument first runs the parent's shared fill for the
 * record, then adds the cremation date and place tags.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunAutorisationCremation;

public class AutorisationCremationDocumentProvider  extends PvVacationFuneraireDocumentProvider {

	FunAutorisationCremation funAutorisationCremation;

	public AutorisationCremationDocumentProvider(IContext context, FunAutorisationCremation m_funAutorisationCremation) throws DataAccessException, UnauthorizedOperationException {
		super(context, "FunAutorisationCremation");
		this.funAutorisationCremation = m_funAutorisationCremation;
	}

	
	protected void fillDocument(Document document, IProgressMonitor monitor)
			throws ImpressionException {

		// The shared funeral fields are filled first, so a failure there stops the build before
		// the cremation date and place are set.
		fillDocumentVacationFuneraire(funAutorisationCremation, document, monitor);

		//Tag spécifique de l'autorisation de crémation
		document.replaceTag("DATE_CREMATION", formatDate(funAutorisationCremation.getDateCremation()));
		document.replaceTag("LIEU_CREMATION", formatString(funAutorisationCremation.getLieuCremation()));
		
	}

}
