/*
 * Prints a statistics page made from an image and an observation text held in
 * PrintStatistiqueSetting. StatistiqueDocumentProvider combines them into a Document. The Document
 * goes to ImpressionUI.imprimerDocument with an output file keyed by the current time in
 * milliseconds.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintStatistiqueSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.StatistiqueDocumentProvider;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.awt.Image;

public class PrintStatistiqueAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         PrintStatistiqueSetting s = (PrintStatistiqueSetting)m_setting;
         String observation = s.getObservation();
         Image image = s.getImage();
         
         // Only the observation is required; the image is not checked and is forwarded to the
         // provider even when null.
         if (observation != null) {
             
             try {
                 AbstractDocumentProvider adp = new StatistiqueDocumentProvider(ui.getContext(), image, observation);
                 // The output file key is the current millisecond count as a decimal string, and
                 // null is passed as the second identifier.
                 Document document = adp.getDocument(null);
                 
                 // Imprimer
                 ui.imprimerDocument(document, adp.getOutputFile(Long.toString(System.currentTimeMillis()), null), null);
                 
             } catch (ImpressionException e) {
                 // The ImpressionException is kept as the cause of the ActionException.
                 throw new ActionException(e);
             }
             
         } else {
             throw new ActionException("Invalid setting. Objet is null.");
         }
         
    }

}
