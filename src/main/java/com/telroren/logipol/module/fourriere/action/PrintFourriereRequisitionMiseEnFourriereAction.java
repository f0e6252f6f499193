/*
 * Prints the requisition form for putting a vehicle into the impound, for one registry entry.
 * execute reads the entry from the setting, rejects a missing one, and builds the file title from
 * the pattern "{0}-11" and the registry id. A FourriereRequisitionMiseEnFourriereDocumentProvider
 * supplies the document and output file, which the printing UI then prints.
 */
package com.telroren.logipol.module.fourriere.action;

import com.telroren.logipol.common.setting.PrintRegistreFourriereSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.module.fourriere.print.FourriereRequisitionMiseEnFourriereDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Printing menu
 * 
 * 
 */
public class PrintFourriereRequisitionMiseEnFourriereAction extends
		DefaultAction {

	/**
	 * Printing de form 
	 * @throws ActionException
	 */
	public void execute() throws ActionException{
		
		ImpressionUI uiParent = (ImpressionUI) getModuleUI();
		RegistreFourriere fourriereEntry = 
			((PrintRegistreFourriereSetting) this.m_setting).getRegistreFourriere();
		
		// Checked before the OID cast and the provider construction, both of which use the entry.
		if (null == fourriereEntry) {
			throw new ActionException("Invalid setting. Objet is null.");
			}
		
		
		try {
			//Providing default title for file
			String suffix = "{0}-11";
			String documentTitle = PrintFourriere.format(suffix, ((RegistreFourriereOID)fourriereEntry.getOID()).getIdRegistreFourriere());
			
			AbstractDocumentProvider fourriereDocProv = 
				new FourriereRequisitionMiseEnFourriereDocumentProvider(uiParent.getContext(), fourriereEntry);
			
			//Printing the document :
			uiParent.imprimerDocument(fourriereDocProv.getDocument(null),
				fourriereDocProv.getOutputFile(documentTitle, fourriereEntry.getIdentifiant()),null);
		
		} catch (ImpressionException e) {
			// Wrapping ImpressionException keeps execute's single ActionException contract.
			throw new ActionException(e);
		} 
	}// End execute
}
