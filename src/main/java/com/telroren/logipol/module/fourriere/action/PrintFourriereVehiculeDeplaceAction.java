/*
 * Prints the moved-vehicle form for one impound registry entry. execute reads the entry from the
 * setting, rejects a null entry, and builds a FourriereVehiculeDeplaceDocumentProvider. It then
 * titles the output from the pattern "{0}-14" and the registry id, and passes the document and
 * output file to the printing UI. Trace lines go to standard output along the way.
 */
package com.telroren.logipol.module.fourriere.action;

import com.telroren.logipol.common.setting.PrintRegistreFourriereSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.module.fourriere.print.FourriereVehiculeDeplaceDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Printing menu
 * 
 *
 */
public class PrintFourriereVehiculeDeplaceAction extends DefaultAction {

	/**
	 * Printing de form 
	 * @throws ActionException
	 */
	public void execute() throws ActionException{
	
		ImpressionUI uiParent = (ImpressionUI) getModuleUI();
		RegistreFourriere fourriereEntry = 
			((PrintRegistreFourriereSetting) m_setting).getRegistreFourriere();
		// Written to standard output before the null check, so it appears even when execute then
		// fails.
		System.out.println("PrintFourriereVehiculeDeplaceAction.execute()");
		
		if (null == fourriereEntry) {
			throw new ActionException("Invalid setting. Objet is null.");
			}
		
		try {
			// Unlike the sibling actions, the provider is created before the title; the title does
			// not depend on the provider, so the order has no effect on the result.
			AbstractDocumentProvider fourriereDocProv = new FourriereVehiculeDeplaceDocumentProvider(uiParent.getContext(), fourriereEntry);
		 
			System.out.println("PrintFourriereVehiculeDeplaceAction.execute()");
			System.out.println("dp="+fourriereDocProv);

			//Providing default title for file
			String suffix = "{0}-14";
			String documentTitle = PrintFourriere.format(suffix, ((RegistreFourriereOID)fourriereEntry.getOID()).getIdRegistreFourriere());
			
			//Printing the document :
			uiParent.imprimerDocument(fourriereDocProv.getDocument(null),
				fourriereDocProv.getOutputFile(documentTitle, fourriereEntry.getIdentifiant()),null);

		} catch (ImpressionException e) {
			// ImpressionException from the provider or the printing UI reaches callers as an
			// ActionException.
			throw new ActionException(e);
		} 

	}// End execute
}
