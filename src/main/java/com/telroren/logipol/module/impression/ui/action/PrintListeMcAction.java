/*
 * Prints a list of Mc records. execute reads the list from PrintListeMcSetting and refuses a null
 * list with an ActionException. McListeDocumentProvider builds the Document from the UI context,
 * and ImpressionUI.imprimerDocument receives it with a provider-derived output file.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintListeMcSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.McListeDocumentProvider;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.List;

public class PrintListeMcAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         // Casting m_setting fails with ClassCastException for any other setting class; an empty
         // list is not rejected and is passed to the provider as is.
         PrintListeMcSetting mcListeSetting = (PrintListeMcSetting)m_setting;
         List listeMc = mcListeSetting.getListeMc();
         
         if (listeMc != null) {
             
             try {
                 AbstractDocumentProvider adp = new McListeDocumentProvider(ui.getContext(), listeMc);
                 // getDocument is called with null. The output file is then named after the
                 // current time in milliseconds, with a null second argument.
                 Document document = adp.getDocument(null);
                 
                 // Imprimer le rapport
                 ui.imprimerDocument(document, adp.getOutputFile(Long.toString(System.currentTimeMillis()), null), null);
                 
             } catch (ImpressionException e) {
                 throw new ActionException(e);
             }
             
         } else {
             throw new ActionException("Invalid setting. List of Mc is null.");
         }
         
    }

}
