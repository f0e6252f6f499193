/*
 * Prints a list of telephone calls taken from the action's setting:
 * AppelTelephoniqueListeDocumentProvider builds a Document from the list, and the printing UI
 * prints it to an output file requested with the current time. A null list or a print failure is
 * reported as ActionException.
 */
package com.telroren.logipol.module.appel.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.appel.print.AppelTelephoniqueListeDocumentProvider;
import com.telroren.logipol.module.appel.setting.PrintListeAppelTelephoniqueSetting;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.List;

public class PrintListeAppelTelephoniqueAction extends DefaultAction {

	public void execute() throws ActionException {

		ImpressionUI ui = (ImpressionUI) getModuleUI();

		List appels = ((PrintListeAppelTelephoniqueSetting) m_setting)
				.getListeAppelTelephonique();

		// Only null is rejected; an empty list still goes to the provider.
		if (appels != null) {
			try {
				AbstractDocumentProvider provider = new AppelTelephoniqueListeDocumentProvider(
						ui.getContext(), appels);
				Document document = provider.getDocument(null);

				// The current time in milliseconds, as text, is the first argument, so two prints
				// in the same millisecond pass the same value; the second argument is null, unlike
				// in the single-call action.
				ui.imprimerDocument(document, provider.getOutputFile(Long
						.toString(System.currentTimeMillis()), null), null);

			} catch (ImpressionException e) {
				throw new ActionException(e);
			}
		} else {
			throw new ActionException("Invalid setting. List of appel is null.");
		}
	}
}
