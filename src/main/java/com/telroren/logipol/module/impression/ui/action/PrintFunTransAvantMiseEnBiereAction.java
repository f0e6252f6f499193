/*
 * Prints the document for a transport de corps avant mise en bière held in a
 * PrintTransportDeCorpsAvantMiseEnBiereSetting. The steps run in a fixed order: build a
 * TransportDeCorpsAvantMiseEnBiereDocumentProvider from the context and record, generate the
 * document, derive the output file from the record's RegistrePv, then print through ImpressionUI
 * with the setting's open-doc mode. Checked failures from any step become ActionException, with
 * the original as cause.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintTransportDeCorpsAvantMiseEnBiereSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.TransportDeCorpsAvantMiseEnBiereDocumentProvider;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunTransAvantMiseEnBiere;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;

public class PrintFunTransAvantMiseEnBiereAction extends DefaultAction {

  public void execute() throws ActionException {
    ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
    // The cast assumes the action was configured with this setting type. Otherwise
    // ClassCastException escapes before the null check.
    PrintTransportDeCorpsAvantMiseEnBiereSetting m_setting = (PrintTransportDeCorpsAvantMiseEnBiereSetting) this.m_setting;
    FunTransAvantMiseEnBiere transportDeCorpsAvantMiseEnBiere = m_setting.getTransportDeCorpsAvantMiseEnBiere();    
    if (transportDeCorpsAvantMiseEnBiere != null) {
      try {
        AbstractDocumentProvider provider = new TransportDeCorpsAvantMiseEnBiereDocumentProvider(moduleUI.getContext(), transportDeCorpsAvantMiseEnBiere);
        Document doc = provider.getDocument(null);
        
        RegistrePv pv = transportDeCorpsAvantMiseEnBiere.getRegistrePv();
        // The list actions key their file on the current time, but this one keys it on the PV. The
        // same PV therefore always passes the same arguments to getOutputFile.
        File docFile = provider.getOutputFile(((RegistrePvOID)pv.getOID()).getIdPv(), pv.getIdentifiant());
        
        int compteurModification = 0;
        moduleUI.imprimerDocument(doc, docFile, null, m_setting.getOpenDocExistMode());
      } catch (ImpressionException e) {
        throw new ActionException("", e);
      } catch (DataAccessException e) {
        throw new ActionException("", e);
      } catch (UnauthorizedOperationException e) {
        throw new ActionException("", e);
      }
    } else {
      // A record is required; a null one ends the action with ActionException before any document
      // work.
      throw new ActionException("Invalid setting. Objet is null.");
    }
  }
}
