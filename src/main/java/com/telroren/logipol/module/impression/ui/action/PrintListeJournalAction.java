/*
 * Prints a list of journal entries held by a PrintListeJournalSetting. The list goes to a
 * JournalListeDocumentProvider, which generates the document and names an output file from the
 * current millisecond time. ImpressionUI.imprimerDocument prints it without an open-doc mode. An
 * ImpressionException is rethrown as ActionException, and a null list also ends in
 * ActionException.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintListeJournalSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.JournalListeDocumentProvider;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;
import java.util.List;

public class PrintListeJournalAction extends DefaultAction {

  public void execute() throws ActionException {
    ImpressionUI moduleUI = (ImpressionUI) getModuleUI();

    PrintListeJournalSetting m_setting = (PrintListeJournalSetting) this.m_setting;

    List<?> listeJournal = m_setting.getListeJournal();

    // Only null is refused here; an empty list is still handed to the provider.
    if (listeJournal != null) {
      try {
        AbstractDocumentProvider docProvider = new JournalListeDocumentProvider(moduleUI.getContext(), listeJournal);
        Document doc = docProvider.getDocument(null);

        File docFile = docProvider.getOutputFile(Long.toString(System.currentTimeMillis()), null);
        moduleUI.imprimerDocument(doc, docFile, null);
      } catch (ImpressionException e) {
        // The single-argument ActionException constructor wraps the exception directly, with no
        // separate message.
        throw new ActionException(e);
      }
    } else {
      throw new ActionException("Paramètres d'impression corrompus.");
    }
  }
}
