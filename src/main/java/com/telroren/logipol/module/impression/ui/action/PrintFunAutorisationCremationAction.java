/*
 * Prints a cremation authorisation. execute builds an AutorisationCremationDocumentProvider on the
 * module context and fetches its document. It names the output file from the authorisation's
 * RegistrePv, then prints through the four-argument imprimerDocument, passing
 * setting.getOpenDocExistMode().
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintAutorisationCremationSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.AutorisationCremationDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunAutorisationCremation;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;

/**
 * Action qui déclenche l'impression d'une autorisation de crémation.
 */
public class PrintFunAutorisationCremationAction extends DefaultAction {

   /**
    * Exécute l'action.
    * 
    * @exception ActionException Si l'exécution de l'action plante.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
      PrintAutorisationCremationSetting setting = (PrintAutorisationCremationSetting) m_setting;
      FunAutorisationCremation autorisation = setting.getAutorisationCremation();
      // A null authorisation raises ActionException before any provider exists.
      if (autorisation != null) {
         try {
            AbstractDocumentProvider dp = new AutorisationCremationDocumentProvider(moduleUI.getContext(),
                  autorisation);
            Document document = dp.getDocument(null);
            // A null PV makes the next line fail with NullPointerException, which none of the
            // catches below handles.
            RegistrePv pv = autorisation.getRegistrePv();
            // The output file is keyed on the PV's id and identifiant, not on the authorisation
            // itself; getOID() must return a RegistrePvOID.
            File fichier = dp.getOutputFile(((RegistrePvOID) pv.getOID()).getIdPv(), pv.getIdentifiant());
            // Unlike the three-argument form used by the other print actions here, this call also
            // passes the setting's getOpenDocExistMode() value.
            moduleUI.imprimerDocument(document, fichier, null, setting.getOpenDocExistMode());
         } catch (ImpressionException e) {
            // Each of the three checked exceptions from the block is wrapped as the cause of a new
            // ActionException.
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
