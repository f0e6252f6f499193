/*
 * Prints a list of établissements taken from a PrintListeEtablissementSetting. The list goes
 * unchanged into an EtablissementListeDocumentProvider, which builds the document and names an
 * output file from the current time. ImpressionUI.imprimerDocument then prints the document
 * without an open-doc mode. Only ImpressionException is caught, and it is rethrown as
 * ActionException.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintListeEtablissementSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.EtablissementListeDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;
import java.util.List;

public class PrintListEtablissementAction extends DefaultAction {

  public void execute() throws ActionException {
    ImpressionUI moduleUI = (ImpressionUI) getModuleUI();

    PrintListeEtablissementSetting m_setting = (PrintListeEtablissementSetting) this.m_setting;

    List<?> listEtablissement = m_setting.getListeEtablissement();
    
    // An empty list passes this check; only null is rejected.
    if (listEtablissement != null) {
      try {
        AbstractDocumentProvider docProvider = new EtablissementListeDocumentProvider(moduleUI.getContext(), listEtablissement);
        Document doc = docProvider.getDocument(null);
        
        // The current time in milliseconds keys the file, with no second key. For example, a clock
        // reading of 1234 becomes "1234", so prints made in different milliseconds get different
        // keys.
        File docFile = docProvider.getOutputFile(Long.toString(System.currentTimeMillis()), null);
        moduleUI.imprimerDocument(doc, docFile, null);
      } catch (ImpressionException e) {
        throw new ActionException(e);
      }
      
    } else {
      throw new ActionException("Invalid setting. List of Reglement Bordereau is null.");
    }
  }
}
