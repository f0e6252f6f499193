/*
 * Prints the descriptive entry form of one Otv through an OtvSaisieDocumentProvider. The flow
 * matches the other single-Otv print actions: read the Otv from the PrintOtvSetting, reject null,
 * build the document, then print it to a file keyed by the Otv's id and identifier.
 */
package com.telroren.logipol.module.otv.ui.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.oid.OtvOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.otv.setting.PrintOtvSetting;
import com.telroren.logipol.module.otv.setting.print.OtvSaisieDocumentProvider;

public class PrintOtvSaisieFicheDescriptiveAction extends DefaultAction {

	/**
	 * Edite la fiche descriptive d'une Otv
	 */

	public void execute() throws ActionException {


		// The cast requires the action to run within the print module's UI.
		ImpressionUI impUI = (ImpressionUI) getModuleUI() ;
		Otv otv = ((PrintOtvSetting) m_setting).getOtv() ;

		/*
		 * Setting checking 
		 */

		if (otv == null) {
			throw new ActionException("Invalid setting. Objet is null.") ;
		}

		try {
			AbstractDocumentProvider fp = new OtvSaisieDocumentProvider(impUI.getContext(),otv) ;
			// getOutputFile takes the numeric key from the OtvOID, so otv.getOID() must return an
			// OtvOID or the cast fails.
			impUI.imprimerDocument(fp.getDocument(null),fp.getOutputFile(((OtvOID)otv.getOID()).getIdOtv(),otv.getIdentifiant()),null) ;	
		} catch (ImpressionException ie) {
			// Wrapping keeps the checked print exception inside the action's own exception type.
			throw new ActionException(ie) ;
		}
	}

}
