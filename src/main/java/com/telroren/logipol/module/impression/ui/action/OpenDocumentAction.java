package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.OpenDocumentSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;

/**
 * Action permettant d'ouvrir un fichier (à un format reconnu par le système).
 */
public class OpenDocumentAction extends DefaultAction {

   /**
    * Exécute l'action.
    * 
    * @exception ActionException Si l'exécution de l'action plante.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
      // The cast throws ClassCastException, not ActionException, if the setting is of another
      // type; a null setting fails with NullPointerException on the next line.
      OpenDocumentSetting setting = (OpenDocumentSetting) m_setting;
      File fichier = setting.getDocument();
      if (fichier != null) {
         try {
            // The second argument is passed as null; the UI decides how to open the file.
            moduleUI.ouvrirDocument(fichier, null);
         } catch (ImpressionException ie) {
            // Wrapping keeps the ImpressionException as the cause for callers that only handle
            // ActionException.
            throw new ActionException(ie);
         }
      } else {
         throw new ActionException("Invalid setting. Objet is null.");
      }
   }
}
