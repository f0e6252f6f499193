/*
 * Prints the event listing of one Otv. execute reads the Otv from the action's PrintOtvSetting and
 * builds an OtvEditionEvenementDocumentProvider with the print module's context. It then hands the
 * resulting document and output file to the ImpressionUI. A missing Otv, or any
 * ImpressionException raised while building or printing, reaches the caller as an ActionException.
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
import com.telroren.logipol.module.otv.setting.print.OtvEditionEvenementDocumentProvider;

public class PrintOtvEditionEvenementAction extends DefaultAction  {

	/**
	 * Edite les evenements d'une Otv
	 */

	public void execute() throws ActionException {


		// The module UI is cast to ImpressionUI, so this action only works when run from the print
		// module; any other UI makes the cast throw ClassCastException.
		ImpressionUI impUI = (ImpressionUI) getModuleUI() ;
		Otv otv = ((PrintOtvSetting) m_setting).getOtv() ;

/*
 * Setting checking 
 */

		if (otv == null) {
			throw new ActionException("Invalid setting. Objet is null.") ;
		}

		try {
			AbstractDocumentProvider fp = new OtvEditionEvenementDocumentProvider(impUI.getContext(),otv) ;
			// The output file is keyed by the Otv's numeric id, read through its OtvOID, and by
			// its displayed identifier, so otv.getOID() must be an OtvOID.
			impUI.imprimerDocument(fp.getDocument(null),fp.getOutputFile(((OtvOID)otv.getOID()).getIdOtv(),otv.getIdentifiant()),null) ;
		} catch (ImpressionException ie) {
			throw new ActionException(ie) ;
		}
	}
	
}
