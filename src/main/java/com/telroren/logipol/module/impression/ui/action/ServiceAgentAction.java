/*
 * Prints the agent list held in PrintServiceAgentSetting. execute rejects a null list and has
 * ServiceAgentDocumentProvider build the Document. It then hands the Document to
 * ImpressionUI.imprimerDocument with a time-keyed output file.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintServiceAgentSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.ServiceAgentDocumentProvider;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.List;

public class ServiceAgentAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         PrintServiceAgentSetting serviceAgentSetting = (PrintServiceAgentSetting)m_setting;
         // An empty list passes the null check and reaches the provider; the cast above throws
         // ClassCastException for any other setting class.
         List listeAgent = serviceAgentSetting.getListeAgent();
         
         if (listeAgent != null) {
             
             try {
                 AbstractDocumentProvider adp = new ServiceAgentDocumentProvider(ui.getContext(), listeAgent);
                 // getDocument receives null, and the output file is keyed by
                 // System.currentTimeMillis() as a decimal string, with null as its second
                 // argument.
                 Document document = adp.getDocument(null);
                 
                 // Imprimer le rapport
                 ui.imprimerDocument(document, adp.getOutputFile(Long.toString(System.currentTimeMillis()), null), null);
                 
             } catch (ImpressionException e) {
                 // An ImpressionException from any call in the try block is rethrown as
                 // ActionException with the original as cause.
                 throw new ActionException(e);
             }
             
         } else {
             throw new ActionException("Invalid setting. List of ServiceAgent is null.");
         }
         
    }

}
