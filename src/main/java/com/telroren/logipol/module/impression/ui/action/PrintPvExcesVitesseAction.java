/*
 * Prints one PvExcesVitesse record along the same path as PrintPvCodeRouteAction. The record is
 * read from PrintPvExcesVitesseSetting and PvExcesVitesseDocumentProvider builds the Document. The
 * output file is derived from the PvExcesVitesseOID id, and printing uses the setting's
 * open-document-exists mode.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintPvExcesVitesseSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.PvExcesVitesseDocumentProvider;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvExcesVitesse;
import com.telroren.logipol.model.oid.PvExcesVitesseOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

public class PrintPvExcesVitesseAction extends DefaultAction {

    
    
    public void execute() throws ActionException {
        
         ImpressionUI ui = (ImpressionUI)this.getModuleUI();
         PrintPvExcesVitesseSetting setting = (PrintPvExcesVitesseSetting)m_setting;
         PvExcesVitesse pv = setting.getPvExcesVitesse();
         
         // A null record raises ActionException at once, before any document is generated.
         if (pv != null) {
             
             try {
                 AbstractDocumentProvider adp = new PvExcesVitesseDocumentProvider(ui.getContext(), pv);
                 Document document = adp.getDocument(null);
                 
                 // Imprimer
                 PvExcesVitesseOID oid = (PvExcesVitesseOID)pv.getOID();
                 
                 // The id is passed as both output-file arguments. The OID cast throws
                 // ClassCastException, uncaught here, if getOID returns another OID type.
                 ui.imprimerDocument(document, adp.getOutputFile(oid.getIdPv(), oid.getIdPv()), null, setting.getOpenDocExistMode());
                 
             } catch (ImpressionException e) {
                 // All three checked exceptions are wrapped the same way, with an empty message
                 // and the original as cause, so callers must inspect the cause to tell them
                 // apart.
                 throw new ActionException("", e);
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
