/*
 * Prints an outgoing letter either once or, in mail-merge mode, once per recipient, as chosen by
 * the setting. Both paths get a CourrierSortantDocumentProvider from createDocumentProvider, which
 * also applies the setting's template file to the provider's document. Mail merge gathers one
 * PrintDocumentConfiguration per recipient and hands the whole list to the module UI in a single
 * call. The single mode prints one document directly.
 */
package com.telroren.logipol.module.impression.ui.action;

import com.telroren.logipol.common.setting.PrintCourrierSetting;
import com.telroren.logipol.common.setting.print.CourrierSortantDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DestinataireCourrier;
import com.telroren.logipol.model.DestinataireDuCourrier;
import com.telroren.logipol.model.oid.CourrierOID;
import com.telroren.logipol.model.oid.DestinataireDuCourrierOID;
import com.telroren.logipol.module.impression.PrintDocumentConfiguration;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Action qui déclenche l'impression d'un courrier sortant.
 * 
 */
public class PrintCourrierSortantAction extends DefaultAction {

   /**
    * Exécute l'impression du courrier sortant, un document par destinataire en cas de publipostage.
    * 
    * @exception ActionException Si l'exécution se passe mal.
    */
   public void execute() throws ActionException {
      ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
      PrintCourrierSetting setting = (PrintCourrierSetting) m_setting;
      Courrier courrier = setting.getCourrier();
      if (courrier != null) {
         // In mail-merge mode the recipients come from the letter itself; otherwise the single
         // recipient, possibly null, comes from the setting.
         if (setting.isPublipostage()) {
            List listPrintDocumentConfiguration = new ArrayList();
            try {
               List listDestinataireCourrier = courrier.getListDestinataireCourrier();
               // The list is fully built before anything is printed. The first ImpressionException
               // for any recipient throws ActionException out of the loop, so nothing is printed
               // at all. An empty recipient list still reaches imprimerListDocument as an empty
               // list.
               for (int i = 0; i < listDestinataireCourrier.size(); i++) {
                  DestinataireDuCourrier destinataireDuCourrier = (DestinataireDuCourrier) listDestinataireCourrier.get(i);
                  DestinataireCourrier destinataireCourrier = destinataireDuCourrier.getDestinataireCourrier();
                  CourrierSortantDocumentProvider dp;
                  dp = createDocumentProvider(moduleUI.getContext(), setting, destinataireCourrier);
                  try {
                     Document document = dp.getDocument(null);
                     CourrierOID courrierOID = (CourrierOID) courrier.getOID();
                     DestinataireDuCourrierOID destinataireDuCourrierOID = (DestinataireDuCourrierOID) destinataireDuCourrier
                           .getOID();
                     // Each name part joins the letter id and the recipient's identity id with an
                     // underscore, so ids 42 and 7 give "42_7". Every entry shares the letter's
                     // identifiant.
                     File outputfile = dp.getOutputFile(courrierOID.getIdCourrier() + "_"
                           + destinataireDuCourrierOID.getIdIdentite(), courrier.getIdentifiant());
                     // Each entry is labelled with the recipient's nom and prenom separated by a
                     // space.
                     listPrintDocumentConfiguration.add(new PrintDocumentConfiguration(outputfile, document,
                           destinataireCourrier.getNom() + " " + destinataireCourrier.getPrenom()));
                  } catch (ImpressionException ie) {
                     throw new ActionException(ie);
                  }
               }
               moduleUI.imprimerListDocument(listPrintDocumentConfiguration, null);
            } catch (DataAccessException ie) {
               throw new ActionException(ie);
            } catch (UnauthorizedOperationException ie) {
               throw new ActionException(ie);
            } catch (ImpressionException ie) {
               throw new ActionException(ie);
            }
         } else {
            try {
               CourrierSortantDocumentProvider dp;
               // A null recipient here makes createDocumentProvider build a provider for the
               // letter alone.
               dp = createDocumentProvider(moduleUI.getContext(), setting, setting.getDestinataireCourrier());
               moduleUI.imprimerDocument(dp.getDocument(null), dp.getOutputFile(((CourrierOID) courrier.getOID())
                     .getIdCourrier(), courrier.getIdentifiant()), null);
            } catch (ImpressionException ie) {
               throw new ActionException(ie);
            }
         }
      } else {
         throw new ActionException("Aucun courrier à imprimer.");
      }
   }

   /**
    * Builds the provider with the recipient when one is given, and for the letter alone otherwise.
    * If the setting holds a template file, its absolute path is then set on the provider's
    * document. The letter is read from the setting rather than passed in.
    */
   private CourrierSortantDocumentProvider createDocumentProvider(IContext context, PrintCourrierSetting setting,
         DestinataireCourrier destinataireCourrier) throws ImpressionException {
      ImpressionUI moduleUI = (ImpressionUI) getModuleUI();
      CourrierSortantDocumentProvider dp;
      Courrier courrier = setting.getCourrier();
      if (destinataireCourrier != null) {
         dp = new CourrierSortantDocumentProvider(moduleUI.getContext(), courrier, destinataireCourrier);
      } else {
         dp = new CourrierSortantDocumentProvider(moduleUI.getContext(), courrier);
      }
      Document document = dp.getDocument(null);
      File template = setting.getTemplateFile();
      // Without a template file, the document keeps whatever template path the provider gave it.
      if (template != null) {
         document.setTemplatePath(template.getAbsolutePath());
      }
      return dp;
   }
}
