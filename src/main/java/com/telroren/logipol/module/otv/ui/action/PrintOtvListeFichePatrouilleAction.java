/*
 * Prints the patrol sheets of a list of Otv as one document. The list comes from a
 * PrintListOtvSetting, an OtvListePatrouilleDocumentProvider renders it, and ImpressionUI prints
 * the result.
 */
package com.telroren.logipol.module.otv.ui.action;

import com.telroren.logipol.common.setting.PrintListOtvSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.otv.setting.print.OtvListePatrouilleDocumentProvider;

import java.util.List;

public class PrintOtvListeFichePatrouilleAction extends DefaultAction {

	/**
	 * Imprime la liste des fiches de patrouille
	 */
	public void execute() throws ActionException {
		ImpressionUI impUI = (ImpressionUI) getModuleUI() ;
		// This is a raw List whose elements go to the provider unchecked; only a null list is
		// rejected here, while an empty list passes through.
		List listeOtv = ((PrintListOtvSetting) m_setting).getListeOtv() ;

		/*
		 * Setting checking
		 */
		if (listeOtv == null)
			throw new ActionException("Invalid setting. List of Doleance is null.") ;		
		try {
			AbstractDocumentProvider fp = new OtvListePatrouilleDocumentProvider(impUI.getContext(),listeOtv) ;
			// No single Otv exists to name the file after, so the current time in milliseconds
			// serves as the file key and no identifier is passed.
			impUI.imprimerDocument(fp.getDocument(null),fp.getOutputFile(Long.toString(System.currentTimeMillis()),null),null) ;	
		} catch (ImpressionException e) {
			// As in the single-Otv actions, any ImpressionException is rethrown wrapped in an
			// ActionException.
			throw new ActionException(e) ;
		}
	}

}
