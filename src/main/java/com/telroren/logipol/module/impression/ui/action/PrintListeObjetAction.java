/*
 * Prints a list of Objet records by the same path as the other list actions. The list is read from
 * PrintListeObjetSetting and null is rejected. ObjetListeDocumentProvider generates the Document,
 * and ImpressionUI.imprimerDocument is called with a time-based output file.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintListeObjetSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.ObjetListeDocumentProvider;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.List;

public class PrintListeObjetAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         PrintListeObjetSetting av = (PrintListeObjetSetting)m_setting;
         // This local holds the Objet list; any non-null list, including an empty one, goes on to
         // the provider.
         List listeMc = av.getListeObjet();
         
         if (listeMc != null) {
             
             try {
                 AbstractDocumentProvider adp = new ObjetListeDocumentProvider(ui.getContext(), listeMc);
                 Document document = adp.getDocument(null);
                 
                 // Imprimer le rapport
                 ui.imprimerDocument(document, adp.getOutputFile(Long.toString(System.currentTimeMillis()), null), null);
                 
             } catch (ImpressionException e) {
                 // An ImpressionException from any call in the try block is rethrown wrapped,
                 // keeping it as the cause; other runtime exceptions escape unwrapped.
                 throw new ActionException(e);
             }
             
         } else {
             throw new ActionException("Invalid setting. List of Mc is null.");
         }
         
    }

}
