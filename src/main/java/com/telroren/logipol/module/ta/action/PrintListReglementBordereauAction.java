/*
 * Prints the list of reglements attached to a versement bordereau. The list and the bordereau come
 * from a PrintListeReglementBordereauSetting. A ReglementBordereauListeDocumentProvider turns them
 * into a document and an output file name, which the ImpressionUI module prints.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.ta.print.ReglementBordereauListeDocumentProvider;
import com.telroren.logipol.module.ta.setting.PrintListeReglementBordereauSetting;

import java.util.List;

public class PrintListReglementBordereauAction extends DefaultAction
{

	@Override
	public void execute() throws ActionException
	{

		ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
		PrintListeReglementBordereauSetting setting = (PrintListeReglementBordereauSetting) m_setting;

		List listeReglementBordereau = setting.getListeReglementBordereau();

		// Only the list is required below. The bordereau is passed to the provider even when it is
		// null.
		BordereauVersememt bordereau = setting.getBordereauVersement();

		// A null list ends in an ActionException before any provider is created. An empty non-null
		// list still goes to the provider and is printed.
		if (listeReglementBordereau != null)
		{
			try
			{
				AbstractDocumentProvider documentProvider = new ReglementBordereauListeDocumentProvider(moduleUI.getContext(),
				                                                                                        bordereau,
				                                                                                        listeReglementBordereau);

				// The output file is keyed by the current time in milliseconds, so two prints in
				// the same millisecond would share a name.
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
			// This path is reached only when the setting holds no list at all.
			throw new ActionException("Invalid setting. List of Reglement Bordereau is null.");
		}
	}
}
