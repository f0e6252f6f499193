/*
 * Prints a list. It takes the list configuration from the action's setting and hands it, with the
 * UI context, to a list document provider. The resulting document and an output file named from
 * "liste" then go to the printing UI.
 */
package com.telroren.logipol.module.impression.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.print.ListeDocumentProvider;
import com.telroren.logipol.module.impression.setting.ListeConfig;
import com.telroren.logipol.module.impression.setting.ListeSetting;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Déclenche l'impression d'une liste
 */
public class PrintListeAction extends DefaultAction {

	public void execute() throws ActionException {
		ImpressionUI ui = (ImpressionUI) getModuleUI();
		ListeSetting setting = (ListeSetting) m_setting;

		ListeConfig config = setting.getConfig();

		try {

			AbstractDocumentProvider provider = new ListeDocumentProvider(
					ui.getContext(), config);

			// Both provider calls get null as their extra argument. Any ImpressionException from
			// them or from printing is rethrown as an ActionException.
			ui.imprimerDocument(provider.getDocument(null), provider.getOutputFile("liste", null), null);
		} catch (ImpressionException e) {
			throw new ActionException(e);
		}

	}

}
