/*
 * Prints a burial authorisation. execute builds an AutorisationInhumerDocumentProvider on the
 * module context, obtains its document and derives the output file from the authorisation's
 * RegistrePv. It prints them through the four-argument imprimerDocument with
 * setting.getOpenDocExistMode().
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintAutorisationInhumerSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.AutorisationInhumerDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunAutorisationInhumer;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;

/**
 * Action qui déclenche l'impression d'une autorisation d'inhumer.
 */
public class PrintFunAutorisationInhumerAction extends DefaultAction {

   /**
    * Exécute l'action.
    * 
    * @exception ActionException Si l'exécution de l'action plante.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
      PrintAutorisationInhumerSetting setting = (PrintAutorisationInhumerSetting) m_setting;
      FunAutorisationInhumer autorisation = setting.getAutorisationInhumer();
      // A null authorisation raises ActionException before any provider is built.
      if (autorisation != null) {
         try {
            AbstractDocumentProvider dp = new AutorisationInhumerDocumentProvider(moduleUI.getContext(), autorisation);
            Document document = dp.getDocument(null);
            // The PV is read after the document is obtained. A null PV fails on the next line with
            // NullPointerException, which none of the catches handles.
            RegistrePv pv = autorisation.getRegistrePv();

            // The output file is keyed on the PV's id and identifiant rather than on the
            // authorisation; getOID() must return a RegistrePvOID.
            File fichier = dp.getOutputFile(((RegistrePvOID) pv.getOID()).getIdPv(), pv.getIdentifiant());
            // Unlike the three-argument calls in the other print actions, this one also forwards
            // setting.getOpenDocExistMode().
            moduleUI.imprimerDocument(document, fichier, null, setting.getOpenDocExistMode());
         } catch (ImpressionException e) {
            // Print, data-access and authorisation failures from the block each become an
            // ActionException with the original exception as cause.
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
