/*
 * Prints the vehicle restitution form for one impound registry entry. execute gets the entry from
 * the setting, fails with an ActionException when it is null, and names the output from the
 * pattern "{0}-12" and the registry id. A FourriereRestitutionVehiculeDocumentProvider builds the
 * document and output file, which are handed to the printing UI.
 */
package com.telroren.logipol.module.fourriere.action;

import com.telroren.logipol.common.setting.PrintRegistreFourriereSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.module.fourriere.print.FourriereRestitutionVehiculeDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Printing menu
 * 
 *
 */
public class PrintFourriereRestitutionVehiculeAction extends DefaultAction {

	/**
	 * Printing de form 
	 * @throws ActionException
	 */
	public void execute() throws ActionException{
	
		ImpressionUI uiParent = (ImpressionUI) getModuleUI();
		RegistreFourriere fourriereEntry = 
			((PrintRegistreFourriereSetting) m_setting).getRegistreFourriere();
		
		if (null == fourriereEntry) {
			throw new ActionException("Invalid setting. Objet is null.");
			}
		
		try {
			//Providing default title for file
			String suffix = "{0}-12";
			// The OID must be a RegistreFourriereOID to yield the registry id; any other OID type
			// throws ClassCastException.
			String documentTitle = PrintFourriere.format(suffix, ((RegistreFourriereOID)fourriereEntry.getOID()).getIdRegistreFourriere());
			
			AbstractDocumentProvider fourriereDocProv = 
				new FourriereRestitutionVehiculeDocumentProvider(uiParent.getContext(), fourriereEntry);
		
			//Printing the document :
			uiParent.imprimerDocument(fourriereDocProv.getDocument(null),
				fourriereDocProv.getOutputFile(documentTitle, fourriereEntry.getIdentifiant()),null);
		 } catch (ImpressionException e) {	
			// Any ImpressionException from building or printing surfaces to the caller as an
			// ActionException.
			throw new ActionException(e);
		} 
	}// End execute
}
