/*
 * Prints one PvCodeRoute record. execute takes the record from PrintPvCodeRouteSetting and lets
 * PvCodeRouteDocumentProvider build its Document. It names the output file from the PvCodeRouteOID
 * id and calls the four-argument ImpressionUI.imprimerDocument with the setting's
 * open-document-exists mode. Three checked exceptions raised in the try block are all converted to
 * ActionException.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintPvCodeRouteSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.PvCodeRouteDocumentProvider;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.oid.PvCodeRouteOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

public class PrintPvCodeRouteAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         PrintPvCodeRouteSetting pvCodeRouteSetting = (PrintPvCodeRouteSetting)m_setting;
         PvCodeRoute pv = pvCodeRouteSetting.getPvCodeRoute();
         
         // A null record is reported as an invalid setting before any document work starts.
         if (pv != null) {
             
             try {
                 AbstractDocumentProvider adp = new PvCodeRouteDocumentProvider(ui.getContext(), pv);
                 Document document = adp.getDocument(null);
                 
                 // Imprimer le rapport
                 PvCodeRouteOID oid = (PvCodeRouteOID)pv.getOID();
                 
                 // The pv id fills both output-file arguments, and getOpenDocExistMode is
                 // forwarded unchanged as the last argument of imprimerDocument.
                 ui.imprimerDocument(document, adp.getOutputFile(oid.getIdPv(), oid.getIdPv()), null, pvCodeRouteSetting.getOpenDocExistMode());
                 
             } catch (ImpressionException e) {
                 throw new ActionException(e);
             } catch (DataAccessException e) {
                 // DataAccessException and UnauthorizedOperationException are wrapped with an
                 // empty message and kept as cause, while ImpressionException above goes through
                 // the cause-only constructor.
                 throw new ActionException("", e);
             } catch (UnauthorizedOperationException e) {
                 throw new ActionException("", e);
             }
             
         } else {
             throw new ActionException("Invalid setting. Objet is null.");
         }
         
    }

}
