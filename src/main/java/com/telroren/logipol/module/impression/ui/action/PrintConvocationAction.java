/*
 * Prints one convocation from the setting. A ConvocationDocumentProvider built on the module
 * context yields the document and an output file derived from the convocation's id and
 * identifiant, and the module UI prints both.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintConvocationSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.ConvocationDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.oid.ConvocationAvisOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Action qui déclenche l'impression d'une convocation.
 * 
 */
public class PrintConvocationAction extends DefaultAction {

   /**
    * Exécute l'impression de la convocation spécifiée dans le setting.
    * 
    * @exception ActionException Si l'exécution se passe mal.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI;
      moduleUI = (ImpressionUI) getModuleUI();
      PrintConvocationSetting setting = (PrintConvocationSetting) m_setting;
      ConvocationAvis convocation = setting.getConvocation();
      // A null convocation raises ActionException and no provider is created.
      if (convocation != null) {
         try {

            AbstractDocumentProvider dp = new ConvocationDocumentProvider(moduleUI.getContext(), convocation);
            // getOID() must return a ConvocationAvisOID. A ClassCastException from this cast is
            // not wrapped, since only ImpressionException is caught and converted. The document
            // argument is evaluated before the output file.
            moduleUI.imprimerDocument(dp.getDocument(null), dp.getOutputFile(((ConvocationAvisOID) convocation
                  .getOID()).getIdConvocation(), convocation.getIdentifiant()), null);

         } catch (ImpressionException e) {
            throw new ActionException(e);
         }
      } else {

         throw new ActionException("Invalid setting. Objet is null.");
      }
   }
}
