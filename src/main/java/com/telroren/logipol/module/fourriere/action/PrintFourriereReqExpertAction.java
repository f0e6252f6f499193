/*
 * Prints the expert requisition form for one impound registry entry. execute reads the entry from
 * the action's setting and stops with an ActionException if there is none. It then builds an
 * output title from the pattern "{0}-10" and the entry's registry id, and passes the document and
 * output file from a FourriereReqExpertDocumentProvider to the printing UI.
 */
package com.telroren.logipol.module.fourriere.action;

import com.telroren.logipol.common.setting.PrintRegistreFourriereSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.module.fourriere.print.FourriereReqExpertDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

public class PrintFourriereReqExpertAction extends DefaultAction{

	/**
	 * Impresion de la form 
	 * @throws ActionException
	 */
	public void execute() throws ActionException{
	
		// Both casts assume the action is bound to the printing UI and a registry-fourriere
		// setting; any other type throws ClassCastException before the null check runs.
		ImpressionUI uiParent = (ImpressionUI) getModuleUI();
		RegistreFourriere fourriereEntry = ((PrintRegistreFourriereSetting) m_setting).getRegistreFourriere();
		
		if (null == fourriereEntry) {
			throw new ActionException("Invalid setting. Objet is null.");
			}
		
		try {
			//Providing default title for file
			String suffix = "{0}-10";
			String documentTitle = 
			PrintFourriere.format(suffix, ((RegistreFourriereOID)fourriereEntry.getOID()).getIdRegistreFourriere());
			
			AbstractDocumentProvider fourriereDocProv = 
				new FourriereReqExpertDocumentProvider(uiParent.getContext(), fourriereEntry);
			
			//Printing the document :
			uiParent.imprimerDocument(fourriereDocProv.getDocument(null),
				fourriereDocProv.getOutputFile(documentTitle, fourriereEntry.getIdentifiant()),null);

		} catch (ImpressionException e) {
			// Print failures are rethrown wrapped, so callers of execute handle only
			// ActionException.
			throw new ActionException(e);
		} 
	
	}// End execute
}
