package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.PrintDocumentSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Action qui déclenche l'impression d'un document.
 * 
 */
public class PrintDocumentAction extends DefaultAction {

   /**
    * Exécute l'impression du document spécifié dans le setting.
    * 
    * @exception ActionException Si l'exécution se passe mal.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI;
      moduleUI = (ImpressionUI) getModuleUI();
      // Unlike the other actions, the setting type is checked first, so a wrong setting gives an
      // ActionException, not a ClassCastException.
      if ((m_setting != null) && (m_setting instanceof PrintDocumentSetting)) {
         // Tout semble OK.
         try {
            // The whole setting is handed to the UI, which reads the document and options from it.
            moduleUI.imprimerDocument((PrintDocumentSetting) m_setting);
         } catch (ImpressionException e) {
            throw new ActionException("Erreur lors de l'impression du document", e);
         }
      } else {
         // This covers both a null setting and one of another type.
         throw new ActionException("Paramètres d'impression manquant ou incompatibles");
      }
   }

}
