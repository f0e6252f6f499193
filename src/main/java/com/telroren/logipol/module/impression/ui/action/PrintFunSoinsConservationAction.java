/*
 * Builds and prints the soins de conservation document for the FunSoinsConservation held in a
 * PrintSoinsConservationSetting. The record feeds a SoinsConservationDocumentProvider, whose
 * document is generated first. The output file is then named from the record's RegistrePv, and
 * both go to ImpressionUI.imprimerDocument with the setting's open-doc mode. Any
 * ImpressionException, DataAccessException or UnauthorizedOperationException is wrapped in
 * ActionException, keeping the cause.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintSoinsConservationSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.SoinsConservationDocumentProvider;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunSoinsConservation;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;

public class PrintFunSoinsConservationAction extends DefaultAction {

  public void execute() throws ActionException {
    ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
    PrintSoinsConservationSetting m_setting = (PrintSoinsConservationSetting) this.m_setting;
    FunSoinsConservation soinsConservation = m_setting.getSoinsConservation();
    if (soinsConservation != null) {
      try {
        AbstractDocumentProvider provider = new SoinsConservationDocumentProvider(moduleUI.getContext(), soinsConservation);
        // Generation runs before the output file is resolved. If it throws, getOutputFile and
        // imprimerDocument are never called.
        Document doc = provider.getDocument(null);
        
        RegistrePv pv = soinsConservation.getRegistrePv();
        File docFile = provider.getOutputFile(((RegistrePvOID)pv.getOID()).getIdPv(), pv.getIdentifiant());
        
        int compteurModification = 0;
        // The third argument is null, and the open-doc mode comes from the setting. The list
        // printing actions instead call the three-argument overload.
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
