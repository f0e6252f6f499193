/*
 * Prints a balance-reglement document for the LivreJournal held in the action's setting. A
 * BalanceReglementDocumentProvider builds both the document and its output file name from the
 * module context and the journal. The ImpressionUI module then prints them.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.ta.LivreJournal;
import com.telroren.logipol.module.ta.print.BalanceReglementDocumentProvider;
import com.telroren.logipol.module.ta.setting.PrintBalanceReglementSetting;

import java.text.SimpleDateFormat;

public class PrintBalanceReglementAction extends DefaultAction
{
	@Override
	public void execute() throws ActionException
	{
		ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
		
		// m_setting must be a PrintBalanceReglementSetting. The journal is not checked for null
		// here, yet livreJournal.mois is dereferenced below.
		LivreJournal livreJournal = ((PrintBalanceReglementSetting) m_setting).getLivreJournal();

		try
		{
			AbstractDocumentProvider documentProvider = new BalanceReglementDocumentProvider(moduleUI.getContext(), livreJournal);

			// The document is built before the file name, since arguments evaluate left to right.
			// The file is keyed by the journal month formatted yyyy-MM, a four-digit year, a dash
			// and a zero-padded two-digit month.
			moduleUI.imprimerDocument(documentProvider.getDocument(null),
			                          documentProvider.getOutputFile(new SimpleDateFormat("yyyy-MM").format(livreJournal.mois.getTime()), null),
			                          null);
		}
		catch (ImpressionException e)
		{
			// An ImpressionException from building or printing is rethrown as ActionException.
			throw new ActionException(e);
		}
	}
}
