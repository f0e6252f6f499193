/*
 * Prints TA carnet information from two lists in a PrintInfoTaCarnetSetting, a TA list and a
 * history list. The action validates the lists, lets an InfoTaCarnetDocumentProvider build the
 * document and its output file, and prints through the ImpressionUI module.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.ta.print.InfoTaCarnetDocumentProvider;
import com.telroren.logipol.module.ta.setting.PrintInfoTaCarnetSetting;

import java.util.Date;
import java.util.List;

public class PrintInfoTaCarnetAction extends DefaultAction
{
	public void execute() throws ActionException
	{
		ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
		
		PrintInfoTaCarnetSetting setting = (PrintInfoTaCarnetSetting) m_setting;
		
		List listeTa = setting.getListeTa();
		List listeHisto = setting.getListeHisto();
		
		// The action rejects the setting only when both lists are null. If just one is null, it is
		// passed on to the provider as null.
		if(listeTa == null && listeHisto == null)
			throw new ActionException("Les Listes sont vides.");

		try
		{
			AbstractDocumentProvider documentProvider = new InfoTaCarnetDocumentProvider(moduleUI.getContext(), listeTa, listeHisto);

			// The output file is keyed by the current time in milliseconds, written as a decimal
			// string. Separate runs therefore get distinct names unless they fall in the same
			// millisecond.
			moduleUI.imprimerDocument(documentProvider.getDocument(null),
			                          documentProvider.getOutputFile(Long.toString(new Date().getTime()), null),
			                          null);
		}
		catch (ImpressionException e)
		{
			// An ImpressionException from building or printing is rethrown as ActionException.
			throw new ActionException(e);
		}
	}
}
