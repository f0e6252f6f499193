/*
 * Prints a list of TA records taken from a PrintListeTaSetting. A TaListeDocumentProvider builds
 * the document and output file name, and the ImpressionUI module prints them.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.ta.print.TaListeDocumentProvider;
import com.telroren.logipol.module.ta.setting.PrintListeTaSetting;

import java.util.List;

public class PrintListeTaAction extends DefaultAction
{

	@Override
	public void execute() throws ActionException
	{
		ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
		PrintListeTaSetting setting = (PrintListeTaSetting) m_setting;

		List listeTa = setting.getListeTa();

		// Only a null list is refused. An empty list is still passed to the provider.
		if (listeTa != null)
		{
			try
			{
				AbstractDocumentProvider documentProvider = new TaListeDocumentProvider(moduleUI.getContext(), listeTa);

				// The output file name is the current time in milliseconds as a decimal string.
				moduleUI.imprimerDocument(documentProvider.getDocument(null),
				                          documentProvider.getOutputFile(Long.toString(System.currentTimeMillis()), null),
				                          null);
			}
			catch (ImpressionException e)
			{
				// An ImpressionException from the provider or the printer is rethrown as
				// ActionException.
				throw new ActionException(e);
			}
		}
		else
		{
			// Thrown when the setting carries no TA list, before any document is built.
			throw new ActionException("Invalid setting. List of Ta is null.");
		}
	}
}
