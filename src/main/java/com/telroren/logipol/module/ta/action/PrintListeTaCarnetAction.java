/*
 * Prints a list of TA carnets from a PrintListeTaCarnetSetting. A TaCarnetListeDocumentProvider
 * builds the document and output file name, and the ImpressionUI module prints them.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.ta.print.TaCarnetListeDocumentProvider;
import com.telroren.logipol.module.ta.setting.PrintListeTaCarnetSetting;

import java.util.List;

public class PrintListeTaCarnetAction extends DefaultAction
{

	@Override
	public void execute() throws ActionException
	{
		ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
		PrintListeTaCarnetSetting setting = (PrintListeTaCarnetSetting) m_setting;

		List listeTaCarnet = setting.getListeTaCarnet();

		// Only a null list is refused here. An empty list still reaches the provider.
		if(listeTaCarnet != null)
		{
			try
			{
				AbstractDocumentProvider documentProvider = new TaCarnetListeDocumentProvider(moduleUI.getContext(), listeTaCarnet);
				
				// The output file name is the current time in milliseconds, so a name repeats only
				// for two prints in the same millisecond.
				moduleUI.imprimerDocument(documentProvider.getDocument(null),
				                          documentProvider.getOutputFile(Long.toString(System.currentTimeMillis()), null),
				                          null);
			}
			catch (ImpressionException e)
			{
				// An ImpressionException is rethrown as ActionException, the only exception
				// execute declares.
				throw new ActionException(e);
			}
		}
		else
		{
			// Thrown when the setting carries no carnet list, before any provider is created.
			throw new ActionException("Invalid setting. List of TaCarnet is null.");
		}
	}

}
