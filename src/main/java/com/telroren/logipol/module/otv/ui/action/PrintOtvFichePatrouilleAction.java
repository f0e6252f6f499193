/*
 * Prints the patrol sheet of one Otv, using the same steps as the other single-Otv print actions.
 * The Otv comes from a PrintOtvSetting, an OtvFichePatrouilleDocumentProvider builds the document,
 * and ImpressionUI prints it to a file named after the Otv's id and identifier.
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
import com.telroren.logipol.module.otv.setting.print.OtvFichePatrouilleDocumentProvider;

public class PrintOtvFichePatrouilleAction extends DefaultAction {

	public PrintOtvFichePatrouilleAction() {
	}

	/**
	 * Edite une Otv
	 */
	public void execute() throws ActionException {
		ImpressionUI impUI = (ImpressionUI) getModuleUI() ;
		// m_setting must be a PrintOtvSetting; a null Otv is rejected just below, before any
		// document is built.
		Otv otv = ((PrintOtvSetting) m_setting).getOtv() ;

		/*
		 * Setting checking
		 */
		if (otv == null)
			throw new ActionException("Invalid setting. Objet is null.") ;		
		try {
			AbstractDocumentProvider fp = new OtvFichePatrouilleDocumentProvider(impUI.getContext(),otv) ;
			// The file key combines the id carried by the OtvOID with the Otv's identifier,
			// exactly as in the other single-Otv actions.
			impUI.imprimerDocument(fp.getDocument(null),fp.getOutputFile(((OtvOID)otv.getOID()).getIdOtv(),otv.getIdentifiant()),null) ;	
		} catch (ImpressionException e) {
			// Print failures are wrapped so that callers only have to handle ActionException.
			throw new ActionException(e) ;
		}
	}

}
