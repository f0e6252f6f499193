/*
 * Prints a list of TA records through a TaOmpListeDocumentProvider. The list comes from a
 * PrintListeTaOmpSetting, and printing goes through the ImpressionUI module.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.ta.print.TaOmpListeDocumentProvider;
import com.telroren.logipol.module.ta.setting.PrintListeTaOmpSetting;

import java.util.List;

public class PrintListeTaOmpAction extends DefaultAction
{
	@Override
	public void execute() throws ActionException
	{
		ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
		PrintListeTaOmpSetting setting = (PrintListeTaOmpSetting) m_setting;

		List listeTa = setting.getListeTa();

		// A null list is refused with an ActionException. An empty list is passed on and printed.
		if (listeTa != null)
		{
			try
			{
				AbstractDocumentProvider documentProvider = new TaOmpListeDocumentProvider(moduleUI.getContext(), listeTa);

				// The output file name is the current time in milliseconds as a decimal string.
				moduleUI.imprimerDocument(documentProvider.getDocument(null),
				                          documentProvider.getOutputFile(Long.toString(System.currentTimeMillis()), null),
				                          null);
			}
			catch (ImpressionException e)
			{
				// An ImpressionException from building or printing is rethrown as ActionException.
				throw new ActionException(e);
			}
		}
		else
		{
			// Thrown when the setting carries no TA list, before any provider is created.
			throw new ActionException("Invalid setting. List of Ta is null.");
		}
	}
}
