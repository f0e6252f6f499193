/*
 * Prints an activity-analysis result set. execute reads the results from the setting and wraps
 * them with the module context in an AnalyseActiviteDocumentProvider. The provider's document and
 * output file then go to the module UI, which prints them.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintAnalyseActiviteSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.AnalyseActiviteDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.core.util.UUID;
import com.telroren.logipol.model.AnalyseActiviteResults;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Action qui déclenche l'impression d'une analyse d'activité.
 */
public class PrintAnalyseActiviteAction extends DefaultAction {

   /**
    * Exécute l'impression de l'analyse d'activité.
    * 
    * @exception ActionException Si l'exécution se passe mal.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI;
      // The cast assumes the owning module UI is an ImpressionUI; any other type fails with
      // ClassCastException before the setting is read.
      moduleUI = (ImpressionUI) getModuleUI();

      // Les paramètres demandés sont :
      // 1. les résultats d'analyse d'activité
      PrintAnalyseActiviteSetting setting = (PrintAnalyseActiviteSetting) m_setting;
      AnalyseActiviteResults resultats = setting.getResults();

      // Missing results are rejected with ActionException before any provider is built.
      if (resultats != null) {
         // Tout semble OK.
         try {

            AbstractDocumentProvider dp = new AnalyseActiviteDocumentProvider(moduleUI.getContext(), resultats);
            // No entity id is used for the output name: its name part comes from
            // UUID.generateFormattedString() and the identifier argument is null. Java evaluates
            // the arguments left to right, so the document is obtained before the output file is
            // resolved.
            moduleUI.imprimerDocument(dp.getDocument(null), dp.getOutputFile(UUID.generateFormattedString(), null), null);
         } catch (ImpressionException e) {
            throw new ActionException(e);
         }
      } else {

         throw new ActionException("Paramètres invalides : valeurs manquantes.");
      }
   }
}
