/*
 * Prints a Delit report for a PvCodeRoute, following the same steps as
 * PrintRapportContraventionAction except that RapportDelitDocumentProvider builds the Document.
 * The record and the open-document-exists mode are both read from a SettingMap, under the
 * PvCodeRoute class key and the "openDocExistsMode" string key. The output file is derived from
 * the record's PvCodeRouteOID id.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.SettingMap;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.RapportDelitDocumentProvider;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.oid.PvCodeRouteOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;

public class PrintRapportDelitAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         SettingMap settingMap = (SettingMap)m_setting;
         // The record is looked up by its class key; a value of any other type fails the cast with
         // ClassCastException.
         PvCodeRoute pv = (PvCodeRoute)settingMap.get(PvCodeRoute.class);
         
         if (pv != null) {
             
             try {
                 AbstractDocumentProvider adp = new RapportDelitDocumentProvider(ui.getContext(), pv);
                 Document document = adp.getDocument(null);
                 
                 // Imprimer le rapport
                 PvCodeRouteOID oid = (PvCodeRouteOID)pv.getOID();
                 File outputFile = adp.getOutputFile(oid.getIdPv(), oid.getIdPv());
                 
                 // Unboxing an Integer entry such as 1 yields the int 1, passed as the last
                 // argument of imprimerDocument; an entry of any other type fails the cast after
                 // generation has already run.
                 int openDocExistsMode = ((Integer)settingMap.get("openDocExistsMode")).intValue();
                 ui.imprimerDocument(document, outputFile, null, openDocExistsMode);
                 
             } catch (ImpressionException e) {
                 // ImpressionException is wrapped by cause alone, while the two other checked
                 // exceptions get an empty message.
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
