/*
 * Prints one telephone call: the call comes from the action's setting,
 * AppelTelephoniqueDocumentProvider builds a Document from it using the UI's context, and the
 * printing UI prints it to an output file requested with the call's identifier. A missing call or
 * a print failure is reported as ActionException.
 */
package com.telroren.logipol.module.appel.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.model.oid.AppelTelephoniqueOID;
import com.telroren.logipol.module.appel.print.AppelTelephoniqueDocumentProvider;
import com.telroren.logipol.module.appel.setting.PrintAppelTelephoniqueSetting;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

public class PrintAppelTelephoniqueAction extends DefaultAction {

	public void execute() throws ActionException {

		// The module UI must be the printing UI; otherwise this cast throws ClassCastException.
		ImpressionUI ui = (ImpressionUI) getModuleUI();

		AppelTelephonique appel = ((PrintAppelTelephoniqueSetting) m_setting)
				.getAppelTelephonique();

		if (appel != null) {
			try {
				AbstractDocumentProvider provider = new AppelTelephoniqueDocumentProvider(
						ui.getContext(), appel);
							
				Document document = provider.getDocument(null);
            // The call's OID identifier is passed as both arguments of getOutputFile below.
            String id = ((AppelTelephoniqueOID) appel.getOID())
                  .getIdAppelTelephonique();
				
				ui.imprimerDocument(document, provider.getOutputFile(id,id), null);

			} catch (ImpressionException e) {
				throw new ActionException(e);
			}
		} else {
			// Only a null call is rejected here, before any provider is built.
			throw new ActionException("Invalid setting. AppelTelephonique is null.");
		}
	}

}
