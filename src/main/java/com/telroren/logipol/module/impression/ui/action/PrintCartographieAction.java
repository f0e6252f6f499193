package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintCartographieSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.CartographieDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.awt.Image;
import java.util.Date;

/**
 * Action qui déclenche l'impression de la partie cartographique d'une main courante.
 */
public class PrintCartographieAction extends DefaultAction {

   /**
    * Exécute l'impression de la partie cartographique d'une main courante.
    * 
    * @exception ActionException Si l'exécution se passe mal.
    */
   public void execute() throws ActionException {
      final ImpressionUI moduleUI = (ImpressionUI) getModuleUI();

      // Les paramètres demandés sont :
      // 1. L'image à imprimer
      // 2. L'observation à ajouter au document.
      PrintCartographieSetting setting = (PrintCartographieSetting) m_setting;
      // Only the observation is checked; the image and model may be null and are handed to the
      // provider as they are.
      String observation = setting.getObservation();
      Image image = setting.getImage();
      String modele = setting.getModele();

      // A null observation is treated as an invalid setting, even when an image is present.
      if (observation != null) {
         // Tout semble OK.
         try {

            // The image, observation and model are passed in that order to the provider.
            AbstractDocumentProvider dp = new CartographieDocumentProvider(moduleUI.getContext(), image, observation,
                  modele);
            // The file name is the current time in milliseconds, for example "1700000000000"; two
            // prints in the same millisecond would get the same name.
            moduleUI.imprimerDocument(dp.getDocument(null), dp.getOutputFile(Long.toString(new Date()
                  .getTime()), null), null);
         } catch (ImpressionException e) {
            throw new ActionException(e);
         }
      } else {

         // Reached only when the observation is null.
         throw new ActionException("Invalid setting. Objet is null.");
      }
   }
}
