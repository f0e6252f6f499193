/*
 * Prints the document for one dangerous dog held in the action's PrintChienDangereuxSetting. It
 * builds a ChienDangereuxDocumentProvider from the print module's context and the dog, and gets
 * its document. It then works out the dog's id from its OID and passes the document and output
 * file to the ImpressionUI. A null dog is rejected with an ActionException before any provider is
 * built.
 */
package com.telroren.logipol.module.animaux.action;

import com.telroren.logipol.common.setting.PrintChienDangereuxSetting;
import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.IChienDangereux;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.oid.ChienCategorie1OID;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.module.animaux.setting.ChienDangereuxDocumentProvider;
import com.telroren.logipol.module.impression.ui.ImpressionUI;

public class PrintChienDangereuxAction extends DefaultAction
{
    public void execute() throws ActionException
    {
        ImpressionUI moduleUI = (ImpressionUI) getModuleUI();

        IChienDangereux chien = ((PrintChienDangereuxSetting) m_setting).getChienDangereux();

        if (chien != null)
        {
            try
            {
                // Lance l'impression du document
                AbstractDocumentProvider provider = new ChienDangereuxDocumentProvider(moduleUI.getContext(),
                        chien);
                // The document is requested before the id lookup, so an ImpressionException here
                // stops printing before the OID is read.
                Document document = provider.getDocument(null);

                String identifiant = chien.getIdentifiant();
                String idchien = null;
                // The OID comes through getAdapter rather than a typed getter. Only category 1 and
                // category 2 OIDs yield an id. Any other result, null included, leaves idchien
                // null, and that null is still passed to getOutputFile.
                OID chienOID = (OID) chien.getAdapter(OID.class);
                if(chienOID instanceof ChienCategorie1OID){
                    idchien = ((ChienCategorie1OID)chienOID).getIdChien();
                }
                else if(chienOID instanceof ChienCategorie2OID){
                    idchien = ((ChienCategorie2OID)chienOID).getIdChien();
                }

                moduleUI.imprimerDocument(document, provider.getOutputFile(idchien,
                        identifiant), null);
            }
            catch (ImpressionException e)
            {
                // Only ImpressionException is wrapped; the casts above may still throw unchecked
                // exceptions unchanged.
                throw new ActionException(e);
            }
        }
        else
        {
            throw new ActionException("Invalid setting. Objet is null.");
        }
    }

}
