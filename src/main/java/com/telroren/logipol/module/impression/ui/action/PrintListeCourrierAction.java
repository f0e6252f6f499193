/*
 * Prints a list of courriers held in a PrintListeCourrierSetting. A CourrierListeDocumentProvider
 * turns the list into a document and names its output file from the current millisecond time.
 * ImpressionUI.imprimerDocument prints it using the three-argument overload. An
 * ImpressionException surfaces as ActionException, and a null list is refused before any work.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintListeCourrierSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.CourrierListeDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;
import java.util.List;

public class PrintListeCourrierAction extends DefaultAction {

  public void execute() throws ActionException {
    ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
    PrintListeCourrierSetting m_setting = (PrintListeCourrierSetting) this.m_setting;
    List<?> courrierListe = m_setting.getCourrierList();
    // Only null is refused here; an empty list still goes through generation and printing.
    if (courrierListe != null) {
      try {
        AbstractDocumentProvider docProvider = new CourrierListeDocumentProvider(moduleUI.getContext(), courrierListe);
        Document doc = docProvider.getDocument(null);

        // Two prints in the same millisecond would produce the same key, because the time is the
        // only input to the name.
        File docFile = docProvider.getOutputFile(Long.toString(System.currentTimeMillis()), null);
        moduleUI.imprimerDocument(doc, docFile, null);
      } catch (ImpressionException e) {
        throw new ActionException(e);
      }

    } else {
      throw new ActionException("Aucun courrier à imprimer.");
    }
  }
}
