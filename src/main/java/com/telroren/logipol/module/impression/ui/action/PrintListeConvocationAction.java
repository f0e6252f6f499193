/*
 * Prints a list of convocations from a PrintListeConvocationSetting. The untyped list is passed to
 * a ConvocationListeDocumentProvider, the resulting document is written to a file keyed on the
 * current millisecond time, and ImpressionUI.imprimerDocument prints it. An ImpressionException is
 * wrapped in ActionException, and a null list is reported the same way.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintListeConvocationSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ConvocationListeDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;
import java.util.List;

public class PrintListeConvocationAction extends DefaultAction {
  public void execute() throws ActionException {
    ImpressionUI moduleUI = (ImpressionUI) getModuleUI();

    PrintListeConvocationSetting m_setting = (PrintListeConvocationSetting) this.m_setting;

    List<?> listConvocation = m_setting.getListeConvocation();

    // Only null is refused here; an empty list still goes through generation and printing.
    if (listConvocation != null) {
      try {
        AbstractDocumentProvider docProvider = new ConvocationListeDocumentProvider(moduleUI.getContext(), listConvocation);
        Document doc = docProvider.getDocument(null);

        // The second key is null because a list has no single record identifier. Long.toString
        // turns the millisecond clock, say 5000, into the key "5000".
        File docFile = docProvider.getOutputFile(Long.toString(System.currentTimeMillis()), null);
        moduleUI.imprimerDocument(doc, docFile, null);
      } catch (ImpressionException e) {
        throw new ActionException(e);
      }
    } else {
      throw new ActionException("Invalid setting. List of Convocation is null.");
    }
  }
}
