/*
 * Prints the equipment-allocation list held in the action's setting. execute casts the inherited
 * setting to PrintListeMaterielDotationActionSetting and rejects a null list.
 * ListeMaterielDotationActionDocumentProvider then builds the Document, which goes to
 * ImpressionUI.imprimerDocument together with an output file the provider derives.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintListeMaterielDotationActionSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.ListeMaterielDotationActionDocumentProvider;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.List;

public class PrintListeMaterielDotationAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         // The cast throws ClassCastException if the action was set up with any other setting
         // type; only null is rejected below, so an empty list still reaches the provider.
         PrintListeMaterielDotationActionSetting mcListeSetting = (PrintListeMaterielDotationActionSetting)m_setting;
         List listeMaterielDotation = mcListeSetting.getListeMaterielDotation();
         
         if (listeMaterielDotation != null) {
             
             try {
                 AbstractDocumentProvider adp = new ListeMaterielDotationActionDocumentProvider(ui.getContext(), listeMaterielDotation);
                 // getDocument receives null. The next step keys the output file on the current
                 // time in milliseconds as a decimal string, so a call at 1700000000000 ms gives
                 // "1700000000000", and it passes null as the second argument.
                 Document document = adp.getDocument(null);
                 
                 // Imprimer le rapport
                 ui.imprimerDocument(document, adp.getOutputFile(Long.toString(System.currentTimeMillis()), null), null);
                 
             } catch (ImpressionException e) {
                 // Only ImpressionException is converted here, with the original as cause; other
                 // runtime exceptions pass through unchanged.
                 throw new ActionException(e);
             }
             
         } else {
             throw new ActionException("Invalid setting. List of Dotation is null.");
         }
         
    }

}
