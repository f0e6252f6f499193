/*
 * Prints a contravention report for a PvCodeRoute. The inputs come from a SettingMap: the record
 * sits under the PvCodeRoute class key and the open-document-exists mode under the string key
 * "openDocExistsMode". RapportContraventionDocumentProvider builds the Document, and the output
 * file is derived from the PvCodeRouteOID id. ImpressionUI.imprimerDocument then prints it with
 * that mode.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.SettingMap;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.RapportContraventionDocumentProvider;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.oid.PvCodeRouteOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;

public class PrintRapportContraventionAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         SettingMap settingMap = (SettingMap)m_setting;
         // The value stored under the class key must be a PvCodeRoute, or this cast throws
         // ClassCastException.
         PvCodeRoute pv = (PvCodeRoute)settingMap.get(PvCodeRoute.class);
         
         if (pv != null) {
             
             try {
                 AbstractDocumentProvider adp = new RapportContraventionDocumentProvider(ui.getContext(), pv);
                 Document document = adp.getDocument(null);
                 
                 // Imprimer le rapport
                 PvCodeRouteOID oid = (PvCodeRouteOID)pv.getOID();
                 // The pv id is used for both output-file arguments.
                 File outputFile = adp.getOutputFile(oid.getIdPv(), oid.getIdPv());
                 
                 // The mode entry must hold an Integer. It is read only after the document has
                 // been generated, so a wrongly typed entry fails late, with a ClassCastException
                 // that is not wrapped.
                 int openDocExistsMode = ((Integer)settingMap.get("openDocExistsMode")).intValue();
                 ui.imprimerDocument(document, outputFile, null, openDocExistsMode);
                 
             } catch (ImpressionException e) {
                 throw new ActionException(e);
             } catch (DataAccessException e) {
                 throw new ActionException("", e);
             } catch (UnauthorizedOperationException e) {
                 throw new ActionException("", e);
             }
             
         } else {
             throw new ActionException("Invalid setting. Objet is null.");
         }
         
    }

}
