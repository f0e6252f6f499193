/*
 * Prints one bulletin taken from the setting. A BulletinDocumentProvider built on the module
 * context supplies both the document and the output file, and the module UI prints them with null
 * as the last argument.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintBulletinSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.BulletinDocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.oid.BulletinOID;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

/**
 * Action qui déclenche l'impression d'un bulletin.
 * 
 */
public class PrintBulletinAction extends DefaultAction {

   /**
    * Exécute l'impression du bulletin spécifié dans le setting.
    * 
    * @exception ActionException Si l'exécution se passe mal.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI;
      moduleUI = (ImpressionUI) getModuleUI();
      PrintBulletinSetting setting = (PrintBulletinSetting) m_setting;
      Bulletin bulletin = setting.getBulletin();
      // A null bulletin raises ActionException before any provider is created.
      if (bulletin != null) {
         try {

            AbstractDocumentProvider dp = new BulletinDocumentProvider(moduleUI.getContext(), bulletin);
            BulletinOID bulletinOID = (BulletinOID) bulletin.getOID();
            // The output file is keyed on the id held in the bulletin's OID plus its identifiant.
            // The cast requires getOID() to return a BulletinOID; otherwise a ClassCastException
            // escapes unwrapped, because only ImpressionException is converted.
            moduleUI.imprimerDocument(dp.getDocument(null), dp.getOutputFile(bulletinOID.getIdBulletin(), bulletin
                  .getIdentifiant()), null);
         } catch (ImpressionException e) {
            throw new ActionException(e);
         }
      } else {

         throw new ActionException("Invalid setting. Objet is null.");
      }
   }
}
