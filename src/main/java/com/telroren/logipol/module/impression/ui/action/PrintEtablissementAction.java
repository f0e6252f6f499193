/*
 * Prints one establishment from the setting. An EtablissementDocumentProvider built on the module
 * context yields the document and the output file, which the module UI prints.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintEtablissementSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.EtablissementDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.oid.EtablissementOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Action qui déclenche l'impression d'un établissement.
 */
public class PrintEtablissementAction extends DefaultAction {

   /**
    * Exécute l'impression de l'établissement spécifié dans le setting.
    * 
    * @exception ActionException Si l'exécution se passe mal.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
      // A setting of another type fails here with ClassCastException, and a null setting fails on
      // the next line with NullPointerException.
      PrintEtablissementSetting setting = (PrintEtablissementSetting) m_setting;
      Etablissement etablissement = setting.getEtablissement();
      // Missing establishment data raises ActionException before any provider is built.
      if (etablissement != null) {
         // Tout semble OK.
         try {
            AbstractDocumentProvider dp = new EtablissementDocumentProvider(moduleUI.getContext(), etablissement);
            // Unlike the bulletin and doléance actions, the output file uses only the id from the
            // establishment's OID, and the identifiant argument is null. getOID() must return an
            // EtablissementOID.
            moduleUI.imprimerDocument(dp.getDocument(null), dp.getOutputFile(((EtablissementOID) etablissement
                  .getOID()).getIdEtablissement(), null), null);
         } catch (ImpressionException e) {
            throw new ActionException(e);
         }
      } else {

         throw new ActionException("Invalid setting : data missing ");
      }
   }

}
