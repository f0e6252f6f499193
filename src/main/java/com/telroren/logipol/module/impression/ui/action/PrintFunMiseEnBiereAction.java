/*
 * Prints the mise en bière record carried by the action's PrintMiseEnBiereSetting. A
 * MiseEnBiereDocumentProvider built from the module context and that record produces the document.
 * The record's RegistrePv decides the output file, and ImpressionUI.imprimerDocument receives both
 * along with the setting's open-doc mode. Provider, data-access and authorization failures all
 * come back as ActionException, with the original exception as cause.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintMiseEnBiereSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.MiseEnBiereDocumentProvider;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunMiseEnBiere;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;

public class PrintFunMiseEnBiereAction extends DefaultAction {

  public void execute() throws ActionException {
    ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
    // Shadows the inherited m_setting field. A setting of any other type fails here with
    // ClassCastException rather than ActionException.
    PrintMiseEnBiereSetting m_setting = (PrintMiseEnBiereSetting) this.m_setting;
    FunMiseEnBiere miseEnBiere = m_setting.getMiseEnBiere();
    if (miseEnBiere != null) {
      try {
        AbstractDocumentProvider provider = new MiseEnBiereDocumentProvider(moduleUI.getContext(), miseEnBiere);
        Document doc = provider.getDocument(null);
        
        RegistrePv pv = miseEnBiere.getRegistrePv();
        // The output path comes from two values of the PV: its id, read through a cast of its OID
        // to RegistrePvOID, and its identifiant. A record without a RegistrePv throws
        // NullPointerException here, which none of the catch clauses below handle.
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
      throw new ActionException("Invalid setting. Objet is null.");
    }
  }
}
