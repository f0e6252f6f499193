/*
 * Prints one RegistrePv record with a template chosen by the setting. execute reads the record and
 * its template key from PrintRegistrePvSetting and passes both to RegistrePvDocumentProvider. It
 * names the output file from the RegistrePvOID id and the record's getIdentifiant value, and
 * prints with the setting's open-document-exists mode.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintRegistrePvSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.RegistrePvDocumentProvider;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

public class PrintRegistrePvAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         PrintRegistrePvSetting av = (PrintRegistrePvSetting)m_setting;
         RegistrePv avObj = av.getRegistrePv();
         
         // A null record is refused; the template key is not checked here and is forwarded as is.
         if (avObj != null) {
             
             try {
                 // The key is handed unchanged to the provider as its templatePath argument.
                 String templatePath = av.getTemplateKey();
                 AbstractDocumentProvider adp = new RegistrePvDocumentProvider(ui.getContext(), avObj, templatePath);
                 Document document = adp.getDocument(null);
                 
                 // Imprimer le rapport
                 RegistrePvOID oid = (RegistrePvOID)avObj.getOID();
                 
                 ui.imprimerDocument(document, adp.getOutputFile(oid.getIdPv(), avObj.getIdentifiant()), null, av.getOpenDocExistMode());
                 
             } catch (ImpressionException e) {
                 // Only ImpressionException is caught; it is wrapped with an empty message and
                 // kept as cause.
                 throw new ActionException("", e);
             }
             
         } else {
             throw new ActionException("Invalid setting. Objet is null.");
         }
         
    }

}
