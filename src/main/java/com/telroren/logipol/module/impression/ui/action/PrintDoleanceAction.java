/*
 * Prints one doléance from the setting. A DoleanceDocumentProvider built on the module context
 * supplies the document and an output file keyed on the doléance id and identifiant, and the
 * module UI prints them.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintDoleanceSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.DoleanceDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.oid.DoleanceOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Action qui déclenche l'impression d'une doléance.
 */
public class PrintDoleanceAction extends DefaultAction {

   /**
    * Exécute l'impression de la doléance spécifiée dans le setting.
    * 
    * @exception ActionException Si l'exécution se passe mal.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI = (ImpressionUI) getModuleUI();

      // A setting of another type fails here with ClassCastException, and a null setting fails on
      // the next line with NullPointerException; neither is wrapped.
      PrintDoleanceSetting setting = (PrintDoleanceSetting) m_setting;
      Doleance doleance = setting.getDoleance();
      // A null doléance raises ActionException before any provider is created.
      if (doleance != null) {
         // Tout semble OK.
         try {
            AbstractDocumentProvider dp = new DoleanceDocumentProvider(moduleUI.getContext(), doleance);
            // The cast requires getOID() to return a DoleanceOID. A ClassCastException would
            // escape unwrapped, since only ImpressionException is converted.
            moduleUI.imprimerDocument(dp.getDocument(null), dp.getOutputFile(((DoleanceOID) doleance.getOID())
                  .getIdDoleance(), doleance.getIdentifiant()), null);
         } catch (ImpressionException e) {
            throw new ActionException(e);
         }
      } else {

         throw new ActionException("Invalid setting. Doleance is null.");
      }
   }
}
