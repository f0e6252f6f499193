/*
 * Prints the provisional exit form for one impound registry entry. execute takes the entry from
 * the setting and rejects a null entry. It titles the output from the pattern "{0}-13" and the
 * registry id, and sends the document and output file from a FourriereSortieProvDocumentProvider
 * to the printing UI.
 */
package com.telroren.logipol.module.fourriere.action;

import com.telroren.logipol.common.setting.PrintRegistreFourriereSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.module.fourriere.print.FourriereSortieProvDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Printing menu
 * 
 *
 */
public class PrintFourriereSortieProvAction extends DefaultAction {
	/**
	 * Printing de form 
	 * @throws ActionException
	 */
	public void execute() throws ActionException{
	
		// The casts expect a printing-module UI and a registry-fourriere setting; a mismatch
		// throws ClassCastException.
		ImpressionUI uiParent = (ImpressionUI) getModuleUI();
		RegistreFourriere fourriereEntry = 
			((PrintRegistreFourriereSetting) m_setting).getRegistreFourriere();
		
		if (null == fourriereEntry) {
			throw new ActionException("Invalid setting. Objet is null.");
			}
		
		try {
			//Providing default title for file
			String suffix = "{0}-13";
			String documentTitle = PrintFourriere.format(suffix, ((RegistreFourriereOID)fourriereEntry.getOID()).getIdRegistreFourriere());
			 
			AbstractDocumentProvider fourriereDocProv = 
				new FourriereSortieProvDocumentProvider(uiParent.getContext(), fourriereEntry);
			
			//Printing the document :
			uiParent.imprimerDocument(fourriereDocProv.getDocument(null),
				fourriereDocProv.getOutputFile(documentTitle, fourriereEntry.getIdentifiant()),null);
		
		} catch (ImpressionException e) {
			// Print errors are rethrown wrapped in ActionException.
			throw new ActionException(e);
		} 

	}// End execute
}
