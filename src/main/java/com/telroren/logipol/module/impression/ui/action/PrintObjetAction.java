/*
 * Prints a single Objet taken from PrintObjetSetting. ObjetDocumentProvider builds the Document.
 * The output file is derived from the Objet's OID id together with its getIdentifiant value, and
 * then ImpressionUI.imprimerDocument is called.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintObjetSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.ObjetDocumentProvider;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

public class PrintObjetAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         PrintObjetSetting mcSetting = (PrintObjetSetting)m_setting;
         Objet objet = mcSetting.getObjet();
         
         // A null Objet is refused up front, so neither the provider nor the OID cast below ever
         // sees null.
         if (objet != null) {
             
             try {
                 AbstractDocumentProvider adp = new ObjetDocumentProvider(ui.getContext(), objet);
                 Document document = adp.getDocument(null);
                 
                 // Imprimer le rapport
                 ObjetOID oid = (ObjetOID)objet.getOID();
                 
                 // getOID must return an ObjetOID, otherwise the cast throws ClassCastException,
                 // which is not caught and escapes unwrapped. The first output-file argument is
                 // the OID id and the second is the Objet's getIdentifiant value.
                 ui.imprimerDocument(document, adp.getOutputFile(oid.getIdObjet(), objet.getIdentifiant()), null);
                 
             } catch (ImpressionException e) {
                 throw new ActionException(e);
             }
             
         } else {
             throw new ActionException("Invalid setting. Objet is null.");
         }
         
    }

}
