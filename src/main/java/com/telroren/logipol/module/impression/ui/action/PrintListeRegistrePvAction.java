/*
 * Prints a list of RegistrePv records. The list comes from getListeRegistrePvSetting on the
 * action's PrintListeRegistrePvSetting. RegistrePvListeDocumentProvider turns it into a Document,
 * and ImpressionUI.imprimerDocument receives it with an output file keyed by the current time.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintListeRegistrePvSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.RegistrePvListeDocumentProvider;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.util.List;

public class PrintListeRegistrePvAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         PrintListeRegistrePvSetting av = (PrintListeRegistrePvSetting)m_setting;
         List listeMc = av.getListeRegistrePvSetting();
         
         // Only a null list is refused; the cast above already throws ClassCastException when
         // m_setting is another type.
         if (listeMc != null) {
             
             try {
                 AbstractDocumentProvider adp = new RegistrePvListeDocumentProvider(ui.getContext(), listeMc);
                 // The output file key is System.currentTimeMillis() as a decimal string, so a
                 // call at 1700000000000 ms yields "1700000000000"; the second argument is null.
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
