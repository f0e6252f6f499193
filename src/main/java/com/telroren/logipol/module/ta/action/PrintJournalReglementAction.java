/*
 * Prints the monthly reglement journal for the LivreJournal in a PrintJournalReglementSetting. A
 * JournalReglementDocumentProvider builds the document and output file, and the ImpressionUI
 * module prints them.
 */
package com.telroren.logipol.module.ta.action;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;
import com.telroren.logipol.module.ta.LivreJournal;
import com.telroren.logipol.module.ta.print.JournalReglementDocumentProvider;
import com.telroren.logipol.module.ta.setting.PrintJournalReglementSetting;

import java.text.SimpleDateFormat;

public class PrintJournalReglementAction extends DefaultAction
{
	@Override
	public void execute() throws ActionException
	{
		ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
		
		// The journal is not checked for null here, although livreJournal.mois is dereferenced
		// when the file name is built.
		LivreJournal livreJournal = ((PrintJournalReglementSetting) m_setting).getLivreJournal();

		try
		{
			AbstractDocumentProvider documentProvider = new JournalReglementDocumentProvider(moduleUI.getContext(), livreJournal);

			// The document is built first, then the file name, from the journal month as yyyy-MM:
			// a four-digit year, a dash and a zero-padded two-digit month.
			moduleUI.imprimerDocument(documentProvider.getDocument(null),
			                          documentProvider.getOutputFile(new SimpleDateFormat("yyyy-MM").format(livreJournal.mois.getTime()), null),
			                          null);
		}
		catch (ImpressionException e)
		{
			// An ImpressionException from the provider or the printer is rethrown as
			// ActionException.
			throw new ActionException(e);
		}
	}
}
