/*
 * Resolves print parameters for a key. execute reads the key from the setting and asks the owning
 * ModuleImpression for the template file, output path, output extension, pattern and processor for
 * that key. It writes them back into the same setting object, so the caller reads the results from
 * the setting after execute returns.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintConfigurationSetting;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ModuleImpression;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;

/**
 * Action permettant de renseigner les paramètres d'impression (modèle, chemin de sortie,
 * extension, motif et processeur) selon la clé d'impression spécifiée dans les paramètres.
 */
public class PrintConfigurationAction extends DefaultAction {

   /**
    * Exécute l'action.
    * 
    * @exception ActionException Si l'exécution de l'action plante.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI;
      moduleUI = (ImpressionUI) getModuleUI();
      PrintConfigurationSetting setting = (PrintConfigurationSetting) m_setting;
      String key = setting.getKey();
      // Without a key nothing is looked up, the setting is left as it was, and ActionException is
      // raised.
      if (key != null) {
         // The cast requires the module behind the UI to be a ModuleImpression.
         ModuleImpression moduleImpression = (ModuleImpression) moduleUI.getModule();
         File templateFile = null;
         try {
            // All five lookups run before any setter is called. If one of them throws
            // ImpressionException, the setting keeps all its previous values instead of a partial
            // mix of old and new ones.
            templateFile = moduleImpression.getTemplateFile(key);
            File outputPath = moduleImpression.getOutputPath(key);
            String processorOutputExtension = moduleImpression.getProcessorOutputExtension(key);
            String pattern = moduleImpression.getPattern(key);
            String processor = moduleImpression.getProcessor(key);
            setting.setTemplateFile(templateFile);
            setting.setOutputPath(outputPath);
            setting.setOutputExtension(processorOutputExtension);
            setting.setPattern(pattern);
            setting.setProcessor(processor);
         } catch (ImpressionException ie) {
            throw new ActionException("Erreur dans la configuration de l'impression.", ie);
         }
         setting.setTemplateFile(templateFile);
      } else {
         throw new ActionException("Invalid setting. Objet is null.");
      }
   }
}
