/*
 * Prints a list of web doléances from a PrintListeDoleanceWebSetting. A
 * DoleanceWebListeDocumentProvider builds the document from that list and supplies an output file
 * keyed on the current millisecond time. ImpressionUI.imprimerDocument prints the result.
 * ImpressionException is the only checked failure caught, and it is rethrown as ActionException,
 * as is a null list.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintListeDoleanceWebSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.DoleanceWebListeDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;
import java.util.List;

public class PrintListeDoleanceWebAction extends DefaultAction {

  public void execute() throws ActionException {
    ImpressionUI moduleUI = (ImpressionUI) getModuleUI();

    PrintListeDoleanceWebSetting m_setting = (PrintListeDoleanceWebSetting) this.m_setting;

    List<?> listDoleanceWeb = m_setting.getListDoleanceWeb();

    // Only null is refused here; an empty list is still handed to the provider.
    if (listDoleanceWeb != null) {
      try {
        AbstractDocumentProvider docProvider = new DoleanceWebListeDocumentProvider(moduleUI.getContext(), listDoleanceWeb);
        Document doc = docProvider.getDocument(null);

        // The time key, for example "987" for a clock reading of 987 ms, is the only thing that
        // distinguishes one print's file from another.
        File docFile = docProvider.getOutputFile(Long.toString(System.currentTimeMillis()), null);
        moduleUI.imprimerDocument(doc, docFile, null);
      } catch (ImpressionException e) {
        throw new ActionException(e);
      }
    } else {
      throw new ActionException("Invalid setting. List of Doleance web is null.");
    }
  }
}
