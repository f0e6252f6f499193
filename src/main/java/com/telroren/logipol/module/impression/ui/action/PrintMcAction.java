/*
 * Prints a single Mc record. execute takes the Mc from PrintMcSetting and has McDocumentProvider
 * build its Document. It then names the output file from the record's McOID before handing both to
 * ImpressionUI.imprimerDocument.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintMcSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.McDocumentProvider;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

public class PrintMcAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         PrintMcSetting mcSetting = (PrintMcSetting)m_setting;
         Mc mc = mcSetting.getMc();
         
         // A null Mc is reported as an invalid setting instead of reaching the provider.
         if (mc != null) {
             
             try {
                 AbstractDocumentProvider adp = new McDocumentProvider(ui.getContext(), mc);
                 Document document = adp.getDocument(null);
                 
                 // Imprimer le rapport
                 McOID oid = (McOID)mc.getOID();
                 
                 // The Mc id from its OID fills both output-file arguments, whereas
                 // PrintObjetAction passes a separate identifier second. getOID must return a
                 // McOID or the cast above throws an uncaught ClassCastException.
                 ui.imprimerDocument(document, adp.getOutputFile(oid.getIdMc(), oid.getIdMc()), null);
                 
             } catch (ImpressionException e) {
                 throw new ActionException(e);
             }
             
         } else {
             throw new ActionException("Invalid setting. Mc is null.");
         }
         
    }

}
